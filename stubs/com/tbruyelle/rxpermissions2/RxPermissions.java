// Stand-in for the tbruyelle RxPermissions library (not served by a registry): asks for runtime
// permissions through a headless androidx Fragment and reports the answer as an Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Only request is offered; the library's requestEach, ensure, isGranted and isRevoked are absent.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final Activity activity;

    /** The activity must be a FragmentActivity (e.g. an AppCompatActivity): the request runs in a fragment. */
    public RxPermissions(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * On subscription, emits true once if every permission is granted and false otherwise, then
     * completes. Permissions not yet granted are asked for; when all are granted already the answer
     * comes at once.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    emitter.onNext(missing.isEmpty());
                    emitter.onComplete();
                    return;
                }
                requestFragment().ask(missing.toArray(new String[0]), emitter);
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that makes the platform request and receives its result. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xff + 1;
            pending.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
