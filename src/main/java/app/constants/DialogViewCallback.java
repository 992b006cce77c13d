package app.constants;

import android.app.AlertDialog;
import android.view.SurfaceView;

/**
 * Receives the surface dialog once it is shown, with its SurfaceView.
 */
public interface DialogViewCallback {
    void onDialogViewReady(AlertDialog dialog, SurfaceView surfaceView);
}
