/*
 * Shows one remote image full screen in a zoomable view and closes when the close icon is tapped.
 * onCreate inflates the layout and binds the two views in findById first, because getBundleData
 * and setAction both use those views. getBundleData then passes the image address to the shared
 * ImageLoader, and setAction wires the zoom and close listeners.
 */
package com.dranolix.quickchat.Activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dranolix.quickchat.Constants.Constants;
import com.dranolix.quickchat.QuickChat;
import com.dranolix.quickchat.R;
import com.dranolix.quickchat.Uttils.TouchImageView;

public class ActivityFullScreen extends Activity {

    private ImageLoader imageLoader;
    private TouchImageView image;
    ActivityFullScreen obj_FullScreen;
    ImageView iv_Close;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_imageview);

        obj_FullScreen = this;
        // The loader comes from a process-wide singleton, so it must already be configured before
        // this screen opens.
        imageLoader = ImageLoader.getInstance();
        findById();
        getBundleData();
        setAction();
    }

    private void getBundleData() {
        Bundle b = getIntent().getExtras();
        if (b != null && !b.isEmpty()) {
            String str_ImageUrl = b.getString("ImageUrl");
            // The extra is appended to Constants.str_ImageUrl, so it carries a path relative to
            // that base. With no extras or an empty bundle nothing is requested and the view stays
            // blank.
            imageLoader.displayImage(Constants.str_ImageUrl + str_ImageUrl, image, QuickChat.getProductImageDisplayOption(obj_FullScreen));
        }

    }

    private void findById() {
        image = (TouchImageView) findViewById(R.id.iv_photo);
        iv_Close = (ImageView) findViewById(R.id.img_close);
    }

    private void setAction() {

        image.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

            @Override
            public void onMove() {
                image.getScrollPosition();
                image.getZoomedRect();
                image.getCurrentZoom();
                image.isZoomed();
            }
        });

        iv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
