// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (library not served): asks Android for
// runtime permissions through a headless child fragment and emits true when all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Checks each permission against the fragment's context, and if all are held it emits true and
 * completes. Otherwise it adds a child RequestFragment that asks for all of them at once, emits
 * whether every answer was granted, and removes itself.
 */
public class RxPermissions {
    private final Fragment fragment;

    public RxPermissions(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment request = new RequestFragment();
            request.permissions = permissions;
            request.emitter = emitter;
            fragment.getChildFragmentManager().beginTransaction().add(request, null).commitNow();
        });
    }

    /** Asks once when created, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), results -> {
                    emitter.onNext(!results.isEmpty() && !results.containsValue(false));
                    emitter.onComplete();
                    remove();
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without a subscriber: nothing to answer.
                remove();
            } else {
                launcher.launch(permissions);
            }
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
