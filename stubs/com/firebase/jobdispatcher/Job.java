// Stand-in for the Firebase JobDispatcher library (not served by a registry): the description of a
// job, made with the Builder from FirebaseJobDispatcher.newJobBuilder().
package com.firebase.jobdispatcher;

public final class Job {

    final Class<? extends JobService> service;
    final String tag;
    final boolean recurring;
    final boolean replaceCurrent;
    final int lifetime;
    final Trigger trigger;
    final RetryStrategy retryStrategy;

    private Job(Builder b) {
        service = b.service;
        tag = b.tag;
        recurring = b.recurring;
        replaceCurrent = b.replaceCurrent;
        lifetime = b.lifetime;
        trigger = b.trigger != null ? b.trigger : Trigger.executionWindow(0, 0);
        retryStrategy = b.retryStrategy;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        private boolean replaceCurrent;
        /**
         * Starts at 0, which no Lifetime constant here has, unlike the library's builder, which
         * defaults to Lifetime.UNTIL_NEXT_BOOT.
         */
        private int lifetime;
        private Trigger trigger;
        /**
         * Stays null when unset, unlike the library's builder, which defaults to
         * RetryStrategy.DEFAULT_EXPONENTIAL.
         */
        private RetryStrategy retryStrategy;

        Builder() {
        }

        /** The app's JobService subclass that runs the job. */
        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        /** Names the job; a job with the same tag is the same job. */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /** Whether scheduling replaces a pending job with the same tag (otherwise that one stays). */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /** One of the Lifetime constants. */
        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Job build() {
            if (service == null || tag == null) {
                throw new IllegalStateException("a job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
