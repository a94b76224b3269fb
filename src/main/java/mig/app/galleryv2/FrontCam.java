package mig.app.galleryv2;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mig.app.gallery.R;

/**
 * Front-camera test screen (opened from Help): the front camera's preview, and a test picture
 * taken with it shown below, as the break-in photo would be taken.
 */
public class FrontCam extends Activity implements SurfaceHolder.Callback {

    private Camera camera;
    private SurfaceHolder holder;
    private TextView status;
    private ImageView picture;
    private boolean previewing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frontcam);
        status = (TextView) findViewById(R.id.frontcam_status);
        picture = (ImageView) findViewById(R.id.frontcam_picture);
        holder = ((SurfaceView) findViewById(R.id.frontcam_preview)).getHolder();
        holder.addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        openCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    private void openCamera() {
        if (camera != null || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    camera = null;
                }
                break;
            }
        }
        status.setText(camera == null ? R.string.frontcam_no_camera : R.string.frontcam_ready);
        startPreview();
    }

    private void startPreview() {
        if (camera != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                previewing = true;
            } catch (Exception e) {
                status.setText(R.string.frontcam_no_camera);
            }
        }
    }

    public void onClickTakePicture(View v) {
        if (camera == null) {
            status.setText(R.string.frontcam_no_camera);
            return;
        }
        if (!previewing) {
            return;
        }
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                if (data != null) {
                    picture.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                }
                status.setText(R.string.frontcam_taken);
                cam.startPreview();
                previewing = true;
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            camera.stopPreview();
            previewing = false;
        }
    }
}
