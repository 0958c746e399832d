/*
 * Shows a single drawable resource and closes when its root view is tapped.
 */
package com.example.bzc.myreader.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myreader.R;

public class ImageViewActivity extends Activity {

  @BindView(R.id.iv_image)
  ImageView ivImage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_view);
    ButterKnife.bind(this);
    afterInitView();
  }

  public void afterInitView() {
    // Although the key says URL, the extra carries a drawable resource id. A value of 0, which is
    // also the default when the extra is absent, leaves the image view unchanged.
    int imageRes = getIntent().getIntExtra("IMAGE_URL", 0);
    if (imageRes != 0) {
      ivImage.setImageResource(imageRes);
    }
  }

  @OnClick({R.id.root_view})
  public void onClick(View view){
    switch (view.getId()){
      // A tap anywhere on the root view closes the activity.
      case R.id.root_view:
          finish();
        break;
    }
  }
}
