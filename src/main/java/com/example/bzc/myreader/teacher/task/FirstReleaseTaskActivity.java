/*
 * Second step of creating or editing a task for a class: the user enters a title and a requirement
 * and may switch on a date range before submitting. afterInitView takes the class, release type,
 * chosen books and mode from the intent, and in edit mode (taskType 2) fills the fields from the
 * passed JobVo. Checking the box shows the date rows and seeds the start with today; the end row
 * opens TimeDialog, whose onTimeSelect stores the end date and shows a day count. submit validates
 * the form, releaseTask POSTs a new job or PUTs an edit from a pool thread, and optionResult opens
 * the class page on code 0.
 */
package com.example.bzc.myreader.teacher.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.SoftApplication;
import com.example.bzc.myreader.base.BaseActivity;
import com.example.bzc.myreader.classes.ClassDetailActivity;
import com.example.bzc.myreader.http.HttpRequest;
import com.example.bzc.myreader.http.RequestCallback;
import com.example.bzc.myreader.model.BookVo;
import com.example.bzc.myreader.model.ClassVo;
import com.example.bzc.myreader.model.JobVo;
import com.example.bzc.myreader.util.Contance;
import com.example.bzc.myreader.util.ThreadUtil;
import com.example.bzc.myreader.util.Util;
import com.example.bzc.myreader.widget.TimeDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstReleaseTaskActivity extends BaseActivity implements TimeDialog.OnTimeSelectListener {

    @BindView(R.id.task_title)
    EditText titleEt;
    @BindView(R.id.task_requirement)
    EditText requirementEt;
    @BindView(R.id.task_checkbox)
    CheckBox checkBox;
    @BindView(R.id.task_starttime)
    TextView startTimeTv;
    @BindView(R.id.task_endtime)
    TextView endTimeTv;
    @BindView(R.id.task_time)
    TextView timeTv;
    @BindView(R.id.first_submit)
    Button submitBtn;
    /**
     * Built once in afterInitView with this activity as its listener, so every pick arrives in
     * onTimeSelect.
     */
    TimeDialog dialog;

    /**
     * Sent as "type" in the request; it is 1 when the intent has no "releaseType".
     */
    private int releaseType = 1;
    /**
     * Replaced by the intent's "books" list in afterInitView; each book adds one id to "bookIds".
     */
    private List<BookVo> bookVos = new ArrayList<>();
    int classId;
    ClassVo classInfo;

    /**
     * Epoch milliseconds of the chosen start and end days. A start of 0 means unset, and
     * radioCheck then seeds it with the current time.
     */
    private long startTime = 0;
    private long endTime = 0;

    private int timeType = 1;  //时间类别  1开始时间 2结束时间
    private int taskType = 1;  //任务 1新建  2修改
    /**
     * Set only in edit mode; its jobId forms the PUT URL.
     */
    private JobVo jobVo;

    @Override
    public void init() {
        setContentView(R.layout.activity_first_release_task);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("填写任务要求");
        setRightTv("2/2");
        clickBack();
        radioCheck();
        dialog = new TimeDialog(FirstReleaseTaskActivity.this, TimeDialog.Type.YEAR_MONTH_DAY);
        dialog.setOnTimeSelectListener(this);
        classInfo = (ClassVo) getIntent().getSerializableExtra("classInfo");
        // The "classInfo" extra must be present; classId later builds the create URL.
        classId = classInfo.getId();
        releaseType = getIntent().getIntExtra("releaseType", 1);
        bookVos = (List<BookVo>) getIntent().getSerializableExtra("books");

        taskType = getIntent().getIntExtra("taskType",1);
        if (taskType == 2){  //编辑
            jobVo = (JobVo) getIntent().getSerializableExtra("jobVo");
            titleEt.setText(jobVo.getTitle());
            requirementEt.setText(jobVo.getDescription());
            if (jobVo.getScheduleStartTime() != null){
                checkBox.setChecked(true);
                // Only the text before "T" is shown and parsed, so any time of day in the stored
                // value is dropped.
                String startTime = jobVo.getScheduleStartTime().split("T")[0];
                startTimeTv.setText(startTime);
                this.startTime = Util.parseDate(startTime, "yyyy-MM-dd").getTime();
                // The end date is read only when a start date exists.
                if (jobVo.getScheduleEndTime() != null){
                    String endTime = jobVo.getScheduleEndTime().split("T")[0];
                    endTimeTv.setText(endTime);
                    Date endDate = Util.parseDate(jobVo.getScheduleEndTime().split("T")[0], "yyyy-MM-dd");
                    this.endTime = endDate.getTime();
                    // Whole hours between the dates are split into days, and any leftover hours
                    // add one more day: 48 hours gives 2 days and 50 hours gives 3.
                    long hours = (this.endTime - this.startTime) / 1000 / 60 / 60;
                    int day = (int) (hours / 24);
                    int hour = (int) (hours % 24);
                    if (hour > 0){
                        day += 1;
                    }
                    timeTv.setText("任务共计" + day +"天");
                }
            }
        }
    }

    /**
     * 选择时间段
     */
    private void radioCheck(){
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    findViewById(R.id.task_explain).setVisibility(View.GONE);
                    findViewById(R.id.task_time_layout).setVisibility(View.VISIBLE);
                    if (startTime == 0){
                        // This start includes the current time of day, so the day count in
                        // onTimeSelect often has leftover hours and rounds up: an end 36 hours
                        // later reports 2 days.
                        startTime = new Date().getTime();
                        startTimeTv.setText(Util.dateFormat(new Date(), "yyyy-MM-dd"));
                    }
                }else {
                    // Unchecking only hides the rows. startTime and endTime keep their values, but
                    // releaseTask sends no dates while the box is off.
                    findViewById(R.id.task_explain).setVisibility(View.VISIBLE);
                    findViewById(R.id.task_time_layout).setVisibility(View.GONE);

                }
            }
        });
    }

    @OnClick({R.id.task_endtime_layout,R.id.first_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.first_submit:
                // The button is disabled before validating so repeated taps start no second
                // request; each validation return, each network failure and each nonzero code
                // enables it again.
                submitBtn.setClickable(false);
                submit();
                break;
            case R.id.task_endtime_layout:
                // timeType 2 sends the picked date to the end-date branch of onTimeSelect.
                timeType = 2;
                dialog.show(new Date());
                break;
        }
    }

    /**
     * 提交
     */
    private void submit(){
        String titlename = titleEt.getText().toString().trim();
        if (TextUtils.isEmpty(titlename)){
            Toast.makeText(FirstReleaseTaskActivity.this, "请填写任务名称", Toast.LENGTH_SHORT).show();
            submitBtn.setClickable(true);
            return;
        }
        String requirement = requirementEt.getText().toString().trim();
        if (TextUtils.isEmpty(requirement)){
            Toast.makeText(FirstReleaseTaskActivity.this, "请填写任务要求", Toast.LENGTH_SHORT).show();
            submitBtn.setClickable(true);
            return;
        }
        // With the range on and a start shown, the end must be filled and must no longer hold the
        // placeholder text containing "结束时间".
        if (checkBox.isChecked() && !TextUtils.isEmpty(startTimeTv.getText().toString())
                && (TextUtils.isEmpty(endTimeTv.getText().toString()) || endTimeTv.getText().toString().trim().contains("结束时间"))){
            Toast.makeText(FirstReleaseTaskActivity.this, "请设置任务结束时间", Toast.LENGTH_SHORT).show();
            submitBtn.setClickable(true);
            return;
        }
        releaseTask();
    }


    @Override
    public void onTimeSelect(TimeDialog timeDialog, Date date) {
        // The picker closes before validation, so a rejected date also closes it.
        timeDialog.dismiss();
        // A date that Util.validDate rejects is dropped with a toast, and the fields stay as they
        // were.
        if (!Util.validDate(date)){
            Toast.makeText(SoftApplication.getInstance(), "请选择合适的日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (timeType == 1){
            startTimeTv.setText(Util.dateFormat(date, "yyyy-MM-dd"));
            startTime = date.getTime();
        } else {
            // An end before the stored start is refused. Equal values pass and show "任务共计0天".
            if (date.getTime() < startTime){
                Toast.makeText(SoftApplication.getInstance(), "请选择合适的日期", Toast.LENGTH_SHORT).show();
                return;
            }
            endTime = date.getTime();
            endTimeTv.setText(Util.dateFormat(date, "yyyy-MM-dd"));
            long hours = (endTime - startTime) / 1000 / 60 / 60;
            int day = (int) (hours / 24);
            int hour = (int) (hours % 24);
            if (hour > 0){
                day += 1;
            }
            timeTv.setText("任务共计" + day +"天");
        }
    }

    /**
     * 发布任务
     */
    private void releaseTask(){
        Map<String,Object> params = new HashMap<>();
        params.put("name", titleEt.getText().toString().trim());
        params.put("requirement", requirementEt.getText().toString().trim());
        // The dates go out as the shown "yyyy-MM-dd" text, not the stored milliseconds, and only
        // while the box is checked.
        if (checkBox.isChecked()){
            if (!TextUtils.isEmpty(startTimeTv.getText().toString())){
                params.put("startTime", startTimeTv.getText().toString());
            }
            if (!TextUtils.isEmpty(endTimeTv.getText().toString())){
                params.put("endTime", endTimeTv.getText().toString());
            }
        }

        List<Integer> bookIds = new ArrayList<>();
        for (BookVo vo : bookVos){
            // A nonzero bookId is used, and otherwise dataId, so each book adds exactly one id.
            if (vo.getBookId() != 0){
                bookIds.add(vo.getBookId());
            }else {
                bookIds.add(vo.getDataId());
            }
        }
        params.put("bookIds", bookIds);
        params.put("type", releaseType);
        String url = "";
        // taskType 1 creates under the class, so classId 7 gives "v1/class/7/job". Any other value
        // edits at "v1/class/job/" plus the job's id.
        if (taskType == 1){
            url = Contance.BASE_URL + "v1/class/" + classId + "/job";
        }else {
            url = Contance.BASE_URL + "v1/class/job/" + jobVo.getJobId();
        }
        final HttpRequest httpRequest = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The same taskType test picks both the URL and the method, so a create always
                // POSTs and an edit always PUTs.
                if (taskType == 1) {
                    httpRequest.post(new RequestCallback() {
                        @Override
                        public void onSuccess(final String json) {
                            System.out.println("任务发布成功" + json);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    optionResult(json);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String error) {
                            // A network failure only enables the button again; the user sees no
                            // message.
                            submitBtn.setClickable(true);
                            System.out.println("任务发布失败");
                        }
                    });
                }else {
                    httpRequest.put(new RequestCallback() {
                        @Override
                        public void onSuccess(final String json) {
                            System.out.println("任务修改成功" + json);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    optionResult(json);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String error) {
                            submitBtn.setClickable(true);
                            System.out.println("任务修改失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * 创建成功与老师进入班级页面
     */
    private void optionResult(String json){
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject.getInteger("code") == 0){
            // RESULT_OK with the class goes back to the caller. ClassDetailActivity then starts
            // with FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above it when it is
            // already in the back stack, and this screen finishes.
            setResult(RESULT_OK, new Intent().putExtra("classInfo", classInfo));
            Intent intent = new Intent(FirstReleaseTaskActivity.this, ClassDetailActivity.class);
            intent.putExtra("classInfo", classInfo);
            intent.putExtra("isShowStudentList", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        } else {
            // A nonzero code keeps the form open with the server's "message" and enables the
            // button for another try.
            submitBtn.setClickable(true);
            Toast.makeText(SoftApplication.getInstance(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        }
    }
}
