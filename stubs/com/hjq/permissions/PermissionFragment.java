/*
 * Stand-in support for XXPermissions (not served): the headless fragment through which a request is
 * asked of the activity - runtime permissions through the activity's permission request, all-files
 * access through its settings screen - and whose result goes back to the callback.
 */
package com.hjq.permissions;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A request first opens the all-files settings screen if that access is missing, then asks the
 * remaining runtime permissions, then reports once through XXPermissions.deliver and removes
 * itself. The started flag keeps a later resume from asking again.
 */
public final class PermissionFragment extends Fragment {
    private List<String> asked = new ArrayList<>();
    private OnPermissionCallback callback;
    private boolean started;

    private final ActivityResultLauncher<String[]> runtimeLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> finish());

    private final ActivityResultLauncher<android.content.Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> askRuntime());

    static void start(FragmentActivity activity, List<String> asked, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.asked = new ArrayList<>(asked);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created after a process restart: nothing is waiting for a result.
            remove();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started || callback == null) {
            return;
        }
        started = true;
        boolean special = false;
        for (String name : asked) {
            if (XXPermissions.isSpecial(name) && !XXPermissions.isGranted(requireContext(), name)) {
                special = true;
            }
        }
        if (special) {
            settingsLauncher.launch(XXPermissions.settingsIntent(requireContext(), asked));
        } else {
            askRuntime();
        }
    }

    private void askRuntime() {
        List<String> runtime = new ArrayList<>();
        for (String name : asked) {
            if (!XXPermissions.isSpecial(name) && !XXPermissions.isGranted(requireContext(), name)) {
                runtime.add(name);
            }
        }
        if (runtime.isEmpty()) {
            finish();
        } else {
            runtimeLauncher.launch(runtime.toArray(new String[0]));
        }
    }

    private void finish() {
        OnPermissionCallback target = callback;
        callback = null;
        FragmentActivity activity = getActivity();
        remove();
        if (target != null && activity != null) {
            XXPermissions.deliver(activity, asked, target);
        }
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
