/*
 * Reads a ClassVo from the starting intent and shows its class name as the title. Tapping the
 * reading-manage entry opens StudentsReadingManageActivity with the class id.
 */
package com.example.bzc.myreader.classes;

import android.content.Intent;
import android.view.View;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;
import com.example.bzc.myreader.model.ClassVo;
import com.example.bzc.myreader.student.StudentsReadingManageActivity;

/**
 * The class page: its name as the title and the entry to the class's reading reviews.
 */
public class ClassDetailActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_class_detail);
    }

    @Override
    public void afterInitView() {
        // The extra must be present: a missing ClassVo makes the next line throw a
        // NullPointerException.
        final ClassVo classInfo = (ClassVo) getIntent().getSerializableExtra("classInfo");
        setTitle(classInfo.getClassName());
        clickBack();
        findViewById(R.id.class_reading_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassDetailActivity.this, StudentsReadingManageActivity.class);
                // Only the id is passed on, as an int under the key classId.
                intent.putExtra("classId", classInfo.getId());
                startActivity(intent);
            }
        });
    }
}
