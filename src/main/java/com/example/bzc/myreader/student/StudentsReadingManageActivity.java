/*
 * Shows one class's students' reading reflections as a paged, pull-to-refresh list where the user
 * can like a reflection, post a review reply on it, and delete replies. Each page is requested on
 * a ThreadUtil worker, and the parsed items are appended on the UI thread to tempList, the one
 * list the row adapter also reads. Any item flagged as having replies triggers its own request,
 * whose result is attached to that item and shown through a nested per-row adapter. Liking,
 * replying and deleting each make one request; success either flips a local flag and rebinds, or
 * resets to page 1 and reloads. init must run before afterInitView, because the views and adapter
 * it uses are bound or built there.
 */
package com.example.bzc.myreader.student;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;
import com.example.bzc.myreader.book.BookInfoActivity;
import com.example.bzc.myreader.http.HttpRequest;
import com.example.bzc.myreader.http.RequestCallback;
import com.example.bzc.myreader.model.BookCommentResponse;
import com.example.bzc.myreader.model.CommentReply;
import com.example.bzc.myreader.util.Contance;
import com.example.bzc.myreader.util.ThreadUtil;
import com.example.bzc.myreader.widget.CustomDialog;
import com.example.bzc.myreader.widget.InputDialogForFeedBack;
import com.example.bzc.myreader.widget.ReleaseTipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读后感管理
 */
public class StudentsReadingManageActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in init; these stay null until ButterKnife.bind has run.
     */
    @BindView(R.id.refreshLayout_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page index sent as "page". Load-more raises it, refresh, submit and delete set it
     * back to 1, and a failed later page lowers it again.
     */
    private int pageNum = 1;
    /**
     * Page size sent as "limit"; each request asks for at most 10 reflections.
     */
    private int limit = 10;
    /**
     * Taken from the "classId" intent extra, falling back to 0 when the extra is absent.
     */
    private int classId = 0;
    /**
     * Built in initRecycle; the refresh and load callbacks call notifyDataSetChanged on it, so it
     * must exist before the first load.
     */
    StudentReadingAdapter adapter;
    /**
     * Load-more requests another page only while this is true.
     */
    private boolean hasMore = true;

    /**
     * The same instance is handed to the adapter, so adding or clearing here and then notifying is
     * all it takes to change the rows.
     */
    List<BookCommentResponse> tempList = new ArrayList<>();

    /**
     * Created on the first delete click and reused for all later ones.
     */
    private CustomDialog customDialog;
    /**
     * Built once on the first click of an already-reviewed item, then only shown again.
     */
    private ReleaseTipDialog customReadingDialog;
    // 删除对话框会被复用，删除目标随每次点击更新
    private BookCommentResponse pendingCommentVo;
    /**
     * The positive button reads this when clicked, so it always deletes the reply chosen by the
     * most recent click.
     */
    private CommentReply pendingCommentReply;


    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, or the @BindView lookups find no views.
        setContentView(R.layout.activity_students_reading_manage);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // Read before loadStudents because the list request sends it as "class_id".
        classId = getIntent().getIntExtra("classId", 0);
        initRefreshLayout();
        initRecycle();
        loadStudents();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The finish is scheduled 2000 ms out, so the spinner closes on that timer whether
                // or not the request has answered.
                refreshLayout.finishRefresh(2000);
                pageNum = 1;
                // Clearing and notifying before the reload empties the list at once, so rows from
                // the old data are not shown while the request is pending.
                tempList.clear();
                adapter.notifyDataSetChanged();
                loadStudents();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Scheduled even when returning early, so the footer spinner still closes when no
                // more pages are wanted.
                refreshLayout.finishLoadMore(2000);
                if (!hasMore) {
                    return;
                }
                // For example, after page 1 has loaded, the first load-more asks for page 2 and
                // appends its items.
                pageNum++;
                loadStudents();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the activity's own tempList rather than a copy of it.
        adapter = new StudentReadingAdapter(tempList);
        recyclerView.setAdapter(adapter);
    }

    //  加载学生读后感
    private void loadStudents() {
        String url = Contance.URL_COMMENT_CLASS_OR_BOOK;
        Map<String, Object> map = new HashMap<>();
        map.put("class_id", classId);
        map.put("limit", limit);
        map.put("page", pageNum);
        // Results are sorted on the "recommendTime" field; sortType, recomend and commentStatus
        // are sent exactly as written here.
        map.put("sort", "recommendTime");
        map.put("sortType", 2);
        map.put("recomend", true);
        map.put("commentStatus", 2);


        // The request is built on the calling thread and executed on a ThreadUtil worker; the
        // callbacks post back with runOnUiThread because they touch views and tempList.
        HttpRequest request = new HttpRequest.Builder().setParams(map).setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {

            @Override
            public void run() {

                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("读后感列表" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // A code of 0 marks success; any other code shows the server's
                                // "message" and leaves the list as it was.
                                if (object.getInteger("code") == 0) {
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    if (jsonArray != null) {
                                        List<BookCommentResponse> bookCommentResponseList = JSON.parseArray(jsonArray.toJSONString(), BookCommentResponse.class);

                                        // Only the first page decides between the empty
                                        // placeholder and the list. It also clears tempList,
                                        // because submit and delete reset pageNum to 1 without
                                        // clearing, and their reload has to replace the old rows.
                                        if (pageNum == 1) {
                                            if (bookCommentResponseList.size() > 0) {
                                                llEmpty.setVisibility(View.GONE);
                                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                llEmpty.setVisibility(View.VISIBLE);
                                                smartRefreshLayout.setVisibility(View.GONE);
                                            }
                                            tempList.clear();
                                        }
                                        // Later pages are appended; for example, a second page of
                                        // 10 after a first page of 10 leaves 20 rows.
                                        tempList.addAll(bookCommentResponseList);
                                        adapter.notifyDataSetChanged();

                                        if (bookCommentResponseList.size() > 0) {
                                            for (BookCommentResponse bookCommentVo : bookCommentResponseList) {
                                                // Each item with replies starts its own request. The
                                                // answers may come back in any order, and each one
                                                // updates only its own item.
                                                if (bookCommentVo.isHasReply()) {
                                                    loadReplies(bookCommentVo);
                                                }
                                            }
                                        }
                                    } else {
                                        // A missing "data" array on page 1 shows the empty
                                        // placeholder; on later pages it leaves the current rows
                                        // untouched.
                                        if (pageNum == 1) {
                                            llEmpty.setVisibility(View.VISIBLE);
                                            smartRefreshLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    Toast.makeText(StudentsReadingManageActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    // The refresh and load-more indicators close through the 2000 ms timeout
                    // passed in the listeners.
                    @Override
                    public void onFailed(String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed later page is asked for again by the next load-more.
                                if (pageNum > 1) {
                                    // For example, if moving from page 2 to 3 fails, pageNum
                                    // returns to 2, and the next load-more tries page 3 again.
                                    pageNum--;
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    @OnClick({R.id.back_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                // The back arrow is the only bound click, and it closes the screen.
                finish();
                break;
        }
    }


    private void initCustomDialog(final BookCommentResponse bookCommentVo, final CommentReply commentReply) {
        // The targets are stored before the reuse check, so a dialog that is shown again still
        // acts on the reply the user just tapped.
        pendingCommentVo = bookCommentVo;
        pendingCommentReply = commentReply;
        if (customDialog != null) {
            customDialog.showDialog();
            return;
        }
        // Built only on the first call; the listeners refer to the fields, not the arguments, and
        // so stay right when the dialog is reused.
        customDialog = new CustomDialog.Builder(this)
                .setTitle("温馨提示").setContent("您确认删除您的点评吗？").setNegativeStr("取消").setPositiveStr("确认")
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }
                })
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        customDialog.dismiss();
                        // The reply's id selects which reply the server deletes; the parent
                        // reflection passed along is not used by deleteReply's request.
                        deleteReply(pendingCommentVo, pendingCommentReply.getId());
                    }
                })
                .build();
        customDialog.showDialog();
    }


    private void initReadingDialog() {
        // Shown instead of the input dialog when the user has already reviewed this reflection; it
        // carries no buttons or listeners of its own.
        if (customReadingDialog != null) {
            customReadingDialog.showDialog();
            return;
        }

        customReadingDialog = new ReleaseTipDialog(StudentsReadingManageActivity.this);
        customReadingDialog.setTitle("温馨提示");
        customReadingDialog.setContent("您已点评过读后感");


        customReadingDialog.showDialog();
    }


    //获取读后感的跟帖留言
    private void loadReplies(final BookCommentResponse bookCommentVo) {
        // The reflection's commendId is turned into a string and filled into the replies URL
        // template.
        final String url = String.format(Contance.URL_BOOK_COMMENT_REPLIES, bookCommentVo.getCommendId() + "");
        Map<String, Object> map = new HashMap<>();
        // Only the first page of up to 10 replies is fetched, so a reflection shows at most 10
        // replies. userType is sent as 1 exactly as written.
        map.put("limit", 10);
        map.put("page", 1);
        map.put("userType", 1);

        HttpRequest request = new HttpRequest.Builder().setParams(map).setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("获取读后感评论" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                if (object.getInteger("code") == 0) {
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    if (jsonArray != null) {
                                        List<CommentReply> commentReplyList = JSON.parseArray(jsonArray.toJSONString(), CommentReply.class);
                                        // The item's reply list is replaced as a whole.
                                        // notifyDataSetChanged then rebinds every row, and each
                                        // rebind builds a nested adapter over the new list.
                                        bookCommentVo.setBookCommentResponseList(commentReplyList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });

    }


    // 删除读后感点评
    private void deleteReply(final BookCommentResponse bookCommentVo, final int replyId) {
        // replyId is an int, so the constant needs a placeholder that accepts one, such as %d or
        // %s.
        final String url = String.format(Contance.URL_BOOK_COMMENT_REPLY_DEL, replyId);
        // The request sends no parameters; the reply id travels only in the URL path.
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The request uses DELETE on the reply URL, and the result comes back through the
                // same callback pattern as the other requests.
                request.delete(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("删除读后感评论" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // Success here is read from the boolean "ok" field, not from
                                // "code" as in the list and like responses.
                                if (object.getBoolean("ok")) {
                                    // Reload from page 1 so the deleted reply no longer appears.
                                    pageNum = 1;
                                    // The toast appears right away, while the reload of page 1
                                    // runs in the background.
                                    loadStudents();
                                    Toast.makeText(StudentsReadingManageActivity.this, "删除评论成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(StudentsReadingManageActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });
    }


    // 点赞（type 为 1）或取消点赞
    private void praise(final BookCommentResponse bookCommentVo, final int type) {
        // The URL is built directly from BASE_URL and the reflection's commendId rather than from
        // a Contance template.
        final String url = Contance.BASE_URL + "v1/book/" + bookCommentVo.getCommendId() + "/praise";
        Map<String, Object> map = new HashMap<>();
        // The user and book ids sent are those of the reflection's author and its book, taken from
        // the clicked item.
        map.put("userId", bookCommentVo.getUserId());
        map.put("bookId", bookCommentVo.getBookId());
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A type of 1 POSTs a like; any other value PUTs a cancel. The row click passes 0
                // when the item is already liked and 1 when it is not.
                if (type == 1) {
                    request.post(new RequestCallback() {
                        @Override
                        public void onSuccess(final String result) {
                            System.out.println("点赞--" + result);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0) {
                                        // The local flag changes only after the server accepts;
                                        // rebinding then sets the checkbox text and checked state
                                        // from it.
                                        bookCommentVo.setCurrentUserPraise(true);
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed(String message) {

                        }
                    });
                } else {
                    request.put(new RequestCallback() {
                        @Override
                        public void onSuccess(final String result) {
                            System.out.println("取消--" + result);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject object = JSON.parseObject(result);
                                    if (object.getInteger("code") == 0) {
                                        // Clearing the flag makes the next bind show the unliked
                                        // label and an unchecked box again.
                                        bookCommentVo.setCurrentUserPraise(false);
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed(String message) {

                        }
                    });
                }
            }
        });
    }

    // 读后感点评
    private void reading(final BookCommentResponse bookCommentVo) {
        // The input dialog hands the typed text to sendStr, which submits it as a reply to this
        // reflection.
        new InputDialogForFeedBack(new InputDialogForFeedBack.IInputFinishCallback() {
            @Override
            public void sendStr(String text) {
                submit(bookCommentVo, text);
            }
        }).showNow(getSupportFragmentManager(), "input");
    }

    private void submit(BookCommentResponse bookCommentVo, String text) {
        // The reflection's commendId goes into the reply URL, while its pid is sent in the body
        // together with the text.
        final String url = String.format(Contance.URL_BOOK_COMMENT_REPLY, bookCommentVo.getCommendId());
        Map<String, Object> map = new HashMap<>();
        map.put("content", text);
        map.put("pid", bookCommentVo.getPid());

        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("提交读后感点评" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // As with delete, success is read from "ok"; a false value shows
                                // the server's message and nothing reloads.
                                if (object.getBoolean("ok")) {
                                    // Reload from page 1 so the new reply and the updated "已评" state appear.
                                    pageNum = 1;
                                    loadStudents();
                                    Toast.makeText(StudentsReadingManageActivity.this, "提交读后感点评成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(StudentsReadingManageActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });


    }


    /**
     * Binds one row per reflection: avatar, name, rank text, word count, the reflection text with
     * a clickable book name, like and review checkboxes, and a nested list of replies.
     */
    class StudentReadingAdapter extends RecyclerView.Adapter {

        /**
         * The empty list assigned here is replaced in the constructor by the activity's list, so
         * both refer to the same data.
         */
        List<BookCommentResponse> tempList = new ArrayList<>();

        public StudentReadingAdapter(List<BookCommentResponse> tempList) {
            this.tempList = tempList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_comment_reading_list, parent, false);
            return new StudentReadingHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final StudentReadingHolder holderView = (StudentReadingHolder) holder;
            final BookCommentResponse bookCommentVo = tempList.get(position);

            // The avatar is cropped to a circle, and the default head icon is shown while loading
            // and if loading fails.
            Glide.with(StudentsReadingManageActivity.this).load(bookCommentVo.getPhoto())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head)
                    .into(holderView.headImg);

            holderView.nameTv.setText(bookCommentVo.getUserName());

            // The rank icon is hidden on every bind, and only the rank text is shown.
            holderView.rankIcon.setVisibility(View.GONE);
            holderView.rankTv.setText(bookCommentVo.getRankValue());

            // The word count is followed by a fixed unit suffix.
            holderView.tvBookTextNum.setText(bookCommentVo.getWords() + "万字");

            //  设置读后感内容，末尾的书名可点击
            MyClickableSpan clickableSpan;
            // The three extra characters are "@《" and "》". For example, with comment "hi" and book
            // name "ABCD", spanLength is 7, the text is "hi@《ABCD》" of length 9, and the span runs
            // from index 2 to 9.
            int spanLength = bookCommentVo.getBookName().length() + 3;
            SpannableString sp = new SpannableString(bookCommentVo.getComment() + "@《" + bookCommentVo.getBookName() + "》");
            clickableSpan = new MyClickableSpan(bookCommentVo.getBookId());
            // Both spans cover the same range, so the book name and its brackets are clickable and
            // colored, while the reflection text is not.
            sp.setSpan(clickableSpan, sp.length() - spanLength, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 后添加字体颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#21BEA1"));
            sp.setSpan(foregroundColorSpan, sp.length() - spanLength, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // 使 ClickableSpan 能响应点击
            holderView.commentTv.setMovementMethod(LinkMovementMethod.getInstance());
            // 点击时的高亮颜色
            holderView.commentTv.setHighlightColor(Color.parseColor("#21BEA1"));
            //设置文本
            holderView.commentTv.setText(sp);

            // Tapping toggles the CheckBox at once. Its visible state and text are set again from
            // isCurrentUserPraise on the next bind, which follows a successful request.
            holderView.cbPraiseRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bookCommentVo.isCurrentUserPraise()) {
                        praise(bookCommentVo, 0);
                    } else {
                        praise(bookCommentVo, 1);
                    }
                }
            });

            holderView.cbReading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the checked state back from the flag undoes the toggle the tap
                    // itself made, so the box changes only when a rebind follows a successful
                    // reply.
                    holderView.cbReading.setChecked(bookCommentVo.isCurrentUserReply());
                    if (bookCommentVo.isCurrentUserReply()) {
                        initReadingDialog();
                    } else {
                        reading(bookCommentVo);
                    }
                }
            });

            // These run on every bind, because recycled holders still carry the previous item's
            // text and checked state.
            if (bookCommentVo.isCurrentUserPraise()) {
                holderView.cbPraiseRadio.setText("已赞");
                holderView.cbPraiseRadio.setChecked(true);
            } else {
                holderView.cbPraiseRadio.setText("点赞");
                holderView.cbPraiseRadio.setChecked(false);
            }

            if (!bookCommentVo.isCurrentUserReply()) {
                holderView.cbReading.setText("点评");
                holderView.cbReading.setChecked(false);
            } else {
                holderView.cbReading.setText("已评");
                holderView.cbReading.setChecked(true);
            }

            // The nested list is shown only when this item's replies have arrived and are not
            // empty; a fresh layout manager and adapter are set on every bind.
            if (bookCommentVo.getBookCommentResponseList() != null && bookCommentVo.getBookCommentResponseList().size() > 0) {
                holderView.commentReplyRv.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StudentsReadingManageActivity.this);
                holderView.commentReplyRv.setLayoutManager(linearLayoutManager);
                // The nested adapter keeps the list reference it gets at construction. When
                // loadReplies replaces that list, the next bind builds a new adapter.
                CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(bookCommentVo);
                holderView.commentReplyRv.setAdapter(commentReplyAdapter);
            } else {
                holderView.commentReplyRv.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared tempList, so it changes as soon as the activity adds or
            // clears items.
            return tempList.size();
        }

        /**
         * Looks up the row's views once per holder, so binding does not repeat findViewById.
         */
        class StudentReadingHolder extends RecyclerView.ViewHolder {
            ImageView headImg;
            ImageView rankIcon;
            TextView nameTv;
            TextView rankTv;
            TextView commentTv;
            CheckBox cbPraiseRadio;
            CheckBox cbReading;
            RecyclerView commentReplyRv;
            TextView tvBookTextNum;


            public StudentReadingHolder(View itemView) {
                super(itemView);
                headImg = itemView.findViewById(R.id.head_img);
                nameTv = itemView.findViewById(R.id.name_tv);
                rankIcon = itemView.findViewById(R.id.rank_icon);
                rankTv = itemView.findViewById(R.id.rank_tv);
                commentTv = itemView.findViewById(R.id.comment_tv);
                tvBookTextNum = itemView.findViewById(R.id.tv_book_text_num);
                cbPraiseRadio = itemView.findViewById(R.id.cb_praise_radio);
                cbReading = itemView.findViewById(R.id.cb_reading);
                commentReplyRv = itemView.findViewById(R.id.comment_reply_rv);

            }
        }


        /**
         * Lists one reflection's replies, each with its text, a recommended or pending label, and
         * a delete button that opens the shared confirm dialog.
         */
        class CommentReplyAdapter extends RecyclerView.Adapter {
            BookCommentResponse bookCommentVo;
            List<CommentReply> commentReplyList;

            public CommentReplyAdapter(BookCommentResponse bookCommentVo) {
                this.bookCommentVo = bookCommentVo;
                // Never null here, because the outer bind creates this adapter only when the list
                // is non-null and not empty.
                this.commentReplyList = bookCommentVo.getBookCommentResponseList();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_comment_reply_mange_list, parent, false);
                return new CommentReplyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                CommentReplyHolder holderView = (CommentReplyHolder) holder;
                holderView.commentTv.setText(commentReplyList.get(position).getContent());
                // The reply's isRecomend flag picks between the two status labels.
                String type = commentReplyList.get(position).isRecomend() ? "已推荐" : "待推荐";
                holderView.typeTv.setText(type);

                holderView.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time stays correct, because every change
                        // to these lists goes through notifyDataSetChanged, which rebinds all
                        // rows.
                        initCustomDialog(bookCommentVo, commentReplyList.get(position));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The count is read from the list captured at construction; a list that
                // loadReplies installs later appears only through the new adapter the next bind
                // creates.
                return commentReplyList.size();
            }

            class CommentReplyHolder extends RecyclerView.ViewHolder {
                private TextView nameTv, commentTv, typeTv, deleteBtn;

                public CommentReplyHolder(View itemView) {
                    super(itemView);
                    nameTv = itemView.findViewById(R.id.name_tv);
                    commentTv = itemView.findViewById(R.id.comment_tv);
                    typeTv = itemView.findViewById(R.id.type_tv);
                    deleteBtn = itemView.findViewById(R.id.delete_btn);
                }
            }

        }

        /**
         * Turns the book-name part of a reflection into a link that opens that book's detail
         * screen.
         */
        class MyClickableSpan extends ClickableSpan {

            private int bookId;

            public MyClickableSpan(int bookId) {
                this.bookId = bookId;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default link drawing is replaced without calling super, so no underline or
                // link color is applied; the color comes from the separate ForegroundColorSpan.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(StudentsReadingManageActivity.this, BookInfoActivity.class);
                // BookInfoActivity receives the book's id under the "bookId" extra.
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            }
        }
    }


}
