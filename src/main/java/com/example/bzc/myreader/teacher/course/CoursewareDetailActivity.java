/*
 * Shows one courseware item fetched by its id and lets the user ask for it to be sent to an email
 * address. afterInitView reads the id from the launching intent, starts the detail GET on a
 * ThreadUtil worker, and builds the email dialog. The response is parsed on the UI thread into
 * coursewareVo, and initCourseWare copies it into the bound views. Each download tap reuses that
 * one dialog, and its submit callback posts the email and id, dismissing the dialog when a
 * successful HTTP reply arrives. Failures of either request show only a toast.
 */
package com.example.bzc.myreader.teacher.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;
import com.example.bzc.myreader.http.HttpRequest;
import com.example.bzc.myreader.http.RequestCallback;
import com.example.bzc.myreader.model.CoursewareVo;
import com.example.bzc.myreader.util.Contance;
import com.example.bzc.myreader.util.ThreadUtil;
import com.example.bzc.myreader.widget.CourseWareDialog;

import java.util.HashMap;
import java.util.Map;

public class CoursewareDetailActivity extends BaseActivity {

    @BindView(R.id.courseware_cover)
    ImageView coursewareCover;
    @BindView(R.id.courseware_author)
    TextView courewareAuthor;
    @BindView(R.id.season_img)
    ImageView seasonImgTip;
    @BindView(R.id.courseware_title)
    TextView courseTitleTv;
    @BindView(R.id.courseware_season)
    TextView coursewareSeasonTv;
    @BindView(R.id.courseware_coach)
    TextView coursewareCoachTv;
    @BindView(R.id.courseware_des)
    TextView courseDes;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_cost)
    TextView tvCost;

    /**
     * Id of the courseware to show. It is 0 when the intent has no "wareId" extra, and the detail
     * URL then ends in 0.
     */
    private int wareId;
    /**
     * Filled only by a detail response with code 0 and null until then, so initCourseWare must not
     * run earlier.
     */
    private CoursewareVo coursewareVo;
    /**
     * Created once per screen and reused for every download tap.
     */
    private CourseWareDialog dialog;

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it
        // and fails if one is missing.
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        wareId = getIntent().getIntExtra("wareId", 0);
        // The detail handler runs through runOnUiThread, so it cannot run before afterInitView
        // returns, and dialog is always assigned by then.
        getDetail();
        dialog = new CourseWareDialog(this);
    }

    /**
     * Fills only the author, description, cost and the two images; the title, season, coach,
     * courseware cover and season tip views keep their layout contents. A cost of 5 gives
     * "消耗5片阅芽".
     */
    private void initCourseWare() {
        courewareAuthor.setText(coursewareVo.getLecturerName());
        courseDes.setText(coursewareVo.getDescription());
        tvCost.setText("消耗" + coursewareVo.getCost() + "片阅芽");
        Glide.with(this).load(coursewareVo.getCoverUrl()).into(ivCover);
        Glide.with(this).load(coursewareVo.getPreviewUrl()).into(ivContent);
    }

    @OnClick({ R.id.download_tv,R.id.back_arrow})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.download_tv:
                // The id and listener are set again on every tap, so the dialog always holds the
                // current wareId and a listener that calls back into this activity.
                dialog.setWareId(wareId);
                dialog.setListener(new CourseWareDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String email) {
                        downloadCourseware(email);
                    }
                });
                dialog.showDialog();
                break;
            case R.id.back_arrow:
                finish();
                break;
        }
    }

    /**
     * 课件详情
     */
    private void getDetail(){
        // For wareId 42 this requests BASE_URL + "v1/book/course/ware/42".
        String url = Contance.BASE_URL + "v1/book/course/ware/" + wareId;
        HttpRequest httpRequest = new HttpRequest.Builder().setUrl(url).build();
        // The GET starts from a pool thread, and each callback touches views only inside
        // runOnUiThread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        System.out.println("课件详情--"+json);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The screen may be gone by now; Glide refuses a destroyed one.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    JSONObject object = JSON.parseObject(json);
                                    // Code 0 means success; any other code shows the server's
                                    // "message" and leaves the views as laid out.
                                    if (object.getInteger("code") == 0){
                                        // The "data" object is turned back into a JSON string and
                                        // parsed again to map it onto CoursewareVo's fields.
                                        coursewareVo = JSON.parseObject(object.getJSONObject("data").toJSONString(), CoursewareVo.class);
                                        initCourseWare();
                                    } else {
                                        Toast.makeText(CoursewareDetailActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                    }

                    @Override
                    public void onFailed(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A network failure shows a fixed toast; the error text is not
                                // shown.
                                Toast.makeText(CoursewareDetailActivity.this, "课件详情加载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 发送邮箱
     */
    private void downloadCourseware(String email){
        // The body carries the address typed in the dialog and the current wareId, and it is
        // POSTed to URL_COURSEWARW.
        Map<String,Object> params = new HashMap<>();
        params.put("email", email);
        params.put("wareId",wareId);
        HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_COURSEWARW).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        System.out.println("下载课件--"+json);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(json);
                                // The dialog closes whatever code the server returns. A network
                                // failure goes to onFailed, which leaves it open.
                                if (dialog != null){
                                    dialog.dismiss();
                                }
                                if (jsonObject.getInteger("code") == 0){
                                    Toast.makeText(CoursewareDetailActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CoursewareDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog stays open here, so the user can submit again.
                                Toast.makeText(CoursewareDetailActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }
}
