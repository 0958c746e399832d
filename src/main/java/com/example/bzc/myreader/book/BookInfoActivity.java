/*
 * Shows one book's details and a paged list of its reader comments, and routes the user to writing
 * a comment, a pass screen or a store link. afterInitView reads the book id from the launching
 * intent, then starts the detail request and the first comment request. Each request runs on
 * ThreadUtil's executor and hands its JSON back through runOnUiThread before touching views or
 * fields. The loaded BookVo is kept in bookInfo, which the comment-writing and pass paths need and
 * check before use. Comments build up in commentVos page by page, counted by pageNum, and each
 * comment flagged as having replies starts its own reply request that fills that comment in place.
 */
package com.example.bzc.myreader.book;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.base.BaseActivity;
import com.example.bzc.myreader.book.adapter.CommentAdapter;
import com.example.bzc.myreader.http.HttpRequest;
import com.example.bzc.myreader.http.RequestCallback;
import com.example.bzc.myreader.model.BookCommentVo;
import com.example.bzc.myreader.model.BookVo;
import com.example.bzc.myreader.model.CommentReply;
import com.example.bzc.myreader.pass.PassTwoActivity;
import com.example.bzc.myreader.util.AppUtil;
import com.example.bzc.myreader.util.Contance;
import com.example.bzc.myreader.util.ThreadUtil;
import com.example.bzc.myreader.widget.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookInfoActivity extends BaseActivity {
    @BindView(R.id.course_cover_img)
    ImageView bookCoverImg;
    @BindView(R.id.book_name_tv)
    TextView bookNameTv;
    @BindView(R.id.course_author)
    TextView bookAuthorTv;
    @BindView(R.id.book_words_num_tv)
    TextView bookWordsNumTv;
    @BindView(R.id.book_isbn_tv)
    TextView bookIsbnTv;
    @BindView(R.id.book_publish_tv)
    TextView bookPublishTv;
    @BindView(R.id.book_introduction)
    TextView bookInstrTv;
    @BindView(R.id.recommend_reason)
    TextView recommendReasonTv;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.reading_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Book id from the launching intent's "bookId" extra, or 0 when the extra is missing. It goes
     * into every request URL and is passed to the adapter and the pass screen.
     */
    private int bookId;
    private CommentAdapter adapter;
    /**
     * Backing list handed to the adapter. It is only cleared and appended, never reassigned, so
     * the list the adapter was built with stays the one being filled.
     */
    private List<BookCommentVo> commentVos = new ArrayList<>();
    /**
     * Built once in initDialog. checkComment shows it when the server answers false.
     */
    TipDialog tipDialog;

    /**
     * Null until loadDetail succeeds. The comment and pass actions check for null before using it.
     */
    private BookVo bookInfo;//图书信息

    /**
     * Comment page to request next, starting at 1. Load-more increments it before the request and
     * a failed later page steps it back. Page 1 replaces the list and later pages append.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public void init() {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in it
        // and throws if any is missing.
        setContentView(R.layout.activity_book_info);
        ButterKnife.bind(this);

    }

    @Override
    public void afterInitView() {
        bookId = getIntent().getIntExtra("bookId", 0);
        // The dialog and adapter are created before the requests start, so the response handlers
        // that use them always find them set.
        initDialog();
        initRecycle();
        // The two requests run independently. Either may finish first, and neither waits on the
        // other.
        loadDetail();
        loadComments();
        initSmartLayout();
    }

    private void initSmartLayout() {
        // Pull-to-refresh is off and only bottom load-more is used. loadComments turns load-more
        // on after a non-empty page and off after an empty one.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the load-more indicator after a fixed 2000 ms delay, independent of when
                // the request returns.
                refreshlayout.finishLoadMore(2000);
                pageNum++;
                loadComments();
            }
        });


    }

    private void initRecycle() {
        adapter = new CommentAdapter(this, bookId, commentVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initDialog() {
        tipDialog = new TipDialog.Builder(this)
                .setTitle("温馨提示")
                .setContent("建议读完本书\n再写读后感")
                .setBtnStr("已读完")
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // The dialog is closed first, so a tap without loaded details still
                        // dismisses it and does nothing else. With details, the button opens the
                        // same screen as checkComment's true path.
                        tipDialog.dismiss();
                        if (bookInfo == null) {
                            return;
                        }
                        Intent intent = new Intent(BookInfoActivity.this, BookCommentActivity.class);
                        intent.putExtra("bookInfo", bookInfo);
                        startActivity(intent);
                    }
                }).build();
    }

    private void initBookInfo(BookVo bookVo) {
        try {
            // Any exception while filling views is caught and logged below. Views after the
            // failing call keep their layout defaults.
            Glide.with(this).load(bookVo.getCoverUrl()).into(bookCoverImg);
            bookNameTv.setText(bookVo.getBookName());
            bookAuthorTv.setText(bookVo.getAuthor());
            // The word count is followed by the unit 万字, so a value of 12 shows as "12 万字".
            bookWordsNumTv.setText(bookVo.getWords() + " 万字");
            bookIsbnTv.setText("ISBN：" + bookVo.getIsbn());
            bookPublishTv.setText(bookVo.getPublish());
            setTextExtend(bookInstrTv, bookVo.getContent());
            setTextExtend(recommendReasonTv, bookVo.getRecommendReason());
        } catch (Exception e) {
            Log.e(getClass().toString(), "initBookInfo: " + e.toString());
        }
    }

    /**
     * 内容展开收起
     */
    private void setTextExtend(final TextView tv, final String moreContent) {
        // Measured width in pixels. Together with the text size it estimates how many characters
        // fit on one line.
        int textViewWidth = tv.getMeasuredWidth();//textView所占的宽度
        // Before the first layout the width is 0: the text is shown whole and folded once the
        // view has been laid out.
        if (textViewWidth == 0) {
            tv.setText(moreContent);
            tv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r > l) {
                        // The listener removes itself before re-entering, so it fires only for the
                        // first layout with a positive width.
                        v.removeOnLayoutChangeListener(this);
                        setTextExtend(tv, moreContent);
                    }
                }
            });
            return;
        }
        float textSize = tv.getTextSize();//文字的大小

        //每行显示的字数
        int wordNum = (int) (textViewWidth / textSize);
        int count = moreContent.length();

        //默认显示3行
        int num = wordNum * 3;
        // Text that fits in three lines is shown plain, with no span and no toggle.
        if (count <= num) {
            tv.setText(moreContent);
            return;
        }

        String resultStr;//文本内容
        // Cutting 10 characters leaves room on the three lines for the 8-character suffix "……
        // 查看全部". If fewer than 10 characters fit, the full text is kept and the span covers its
        // own last four characters.
        if ((num - 10) >= 0) {
            // With num 45 and a 100-character text, this keeps 35 characters and appends 8, giving
            // 43 characters whose last four are 查看全部.
            resultStr = moreContent.substring(0, num - 10) + "……  查看全部";
        } else {
            resultStr = moreContent;
        }
        SpannableString spanStr = new SpannableString(resultStr);

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#21BEA1"));
        // Both spans cover only the last four characters, so only the link words are coloured and
        // tappable. EXCLUSIVE_INCLUSIVE lets text inserted at the end join the span.
        spanStr.setSpan(blueSpan, spanStr.length() - 4, spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what makes the TextView pass taps on to ClickableSpan.onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // The span gets the full text and the per-line count, so it can rebuild both the folded
        // and the expanded form on every tap.
        spanStr.setSpan(new ExtendClickableSpan(moreContent, wordNum),
                spanStr.length() - 4, spanStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(spanStr);
    }

    /**
     * 伸缩内容点击事件
     */
    class ExtendClickableSpan extends ClickableSpan {

        /**
         * False while the folded text is shown, so the first tap expands. Each tap flips it after
         * choosing the text to show.
         */
        private boolean isShow = false;
        private String str = "";
        private int num = 0;

        public ExtendClickableSpan(String bookCon, int textNum) {
            str = bookCon;
            num = textNum;
        }

        @Override
        public void onClick(View widget) {
            TextView tv = (TextView) widget;
            // Highlight colour 0 is fully transparent, so the tapped span gets no highlight
            // background.
            tv.setHighlightColor(0);

            String repStr = "";
            if (isShow) {
                // Folding repeats setTextExtend's cut: num * 3 - 10 characters plus the suffix, or
                // the whole text when fewer than 10 characters fit.
                repStr = num * 3 - 10 >= 0 ? str.substring(0, num * 3 - 10) + "……  查看全部" : str;
            } else {
                // The expanded form appends two spaces and 收起, exactly four characters, so the
                // four-character spans below cover them.
                repStr = str + "  收起";
            }


            isShow = !isShow;

            SpannableString spanStr = new SpannableString(repStr);

            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#21BEA1"));
            spanStr.setSpan(blueSpan, repStr.length() - 4, repStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // The same instance is attached again, so its isShow state carries over to the next
            // tap.
            spanStr.setSpan(this, repStr.length() - 4, repStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spanStr);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the default link underline. The colour comes from the separate
            // ForegroundColorSpan.
            ds.setUnderlineText(false);
        }
    }

    @OnClick({R.id.back_arrow, R.id.write_tv, R.id.ll_go_shoping, R.id.pass_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_arrow:
                finish();
                break;
            case R.id.write_tv://写读后感

                // Asks the server before opening anything. checkComment then opens the comment
                // screen or shows the tip dialog.
                checkComment();
                break;
            case R.id.ll_go_shoping://购买图书
                AppUtil.linkWxStore();
                break;
            case R.id.pass_btn:
                Intent intent = new Intent(this, PassTwoActivity.class);
                intent.putExtra("bookId", bookId);
                // The word count goes out as a String extra. It is "0" when the details have not
                // loaded or the count is 0.
                String wordsStr = "0";
                if (bookInfo != null && bookInfo.getWords() != 0) {
                    wordsStr = bookInfo.getWords() + "";
                }
                intent.putExtra("wordsNum", wordsStr);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void loadDetail() {
        // The book id is appended directly to the detail URL, while the comment and check URLs
        // insert it with String.format.
        String url = Contance.URL_BOOK_DETAIL + bookId;
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .build();
        // The request runs on ThreadUtil's executor. Its result is handled inside runOnUiThread
        // because the handler updates views and fields.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("图书详情--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // A code of 0 means success. Any other code shows the server's
                                // message as a toast.
                                if (jsonObject.getInteger("code") == 0) {
                                    String jsonData = jsonObject.getJSONObject("data").toJSONString();
                                    // Serialising the data object back to JSON and parsing it as
                                    // BookVo maps its fields by name onto the model.
                                    bookInfo = JSON.parseObject(jsonData, BookVo.class);
                                    if (bookInfo != null) {
                                        initBookInfo(bookInfo);
                                    }
                                } else {
                                    Toast.makeText(BookInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        });
    }


    private void loadComments() {
        String url = String.format(Contance.URL_BOOK_COMMENT, bookId);
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("limit", pageSize);
        params.put("commentStatus", 2);
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .setParams(params)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("图书评论" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    String jsonData = jsonObject.getJSONArray("data").toJSONString();
                                    // This local list shadows the field, which is why the field is
                                    // reached through BookInfoActivity.this below.
                                    List<BookCommentVo> commentVos = JSON.parseArray(jsonData, BookCommentVo.class);
                                    if (commentVos != null && commentVos.size() > 0) {
                                        tvNoData.setVisibility(View.GONE);
                                        smartRefreshLayout.setEnableLoadMore(true);
                                        // Page 1 replaces the whole list, so the first load starts
                                        // from an empty list. Later pages append after what is
                                        // already shown.
                                        if (pageNum == 1) {
                                            BookInfoActivity.this.commentVos.clear();
                                            BookInfoActivity.this.commentVos.addAll(commentVos);
                                        } else {
                                            BookInfoActivity.this.commentVos.addAll(commentVos);
                                        }
                                        adapter.notifyDataSetChanged();
                                        // Only comments from this response are walked, with one
                                        // reply request per comment whose flag is set. Their
                                        // replies arrive later and fill each comment in place.
                                        for (BookCommentVo vo : commentVos) {
                                            if (vo.isHasReply()) {
                                                loadReplies(vo);
                                            }
                                        }
                                    } else {
                                        // An empty or null page stops further load-more; only
                                        // an empty first page shows tvNoData.
                                        if (pageNum == 1) {
                                            tvNoData.setVisibility(View.VISIBLE);
                                        }
                                        smartRefreshLayout.setEnableLoadMore(false);
                                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    Toast.makeText(BookInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed later page is asked for again by the next load-more.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    //根据commentId获取读后感评论
    private void loadReplies(final BookCommentVo bookCommentVo) {

        // Builds the per-comment replies URL from the comment's id turned into a string.
        String url = String.format(Contance.URL_BOOK_COMMENT_REPLIES, bookCommentVo.getCommendId() + "");
        Map<String, Object> params = new HashMap<>();
        // Only the first 10 replies of each comment are requested, and replies are not paged here.
        params.put("limit", 10);
        params.put("page", 1);
        params.put("recomend", true);
        params.put("onlyCurrentUser", false);
        params.put("status", "2");
        final HttpRequest request = new HttpRequest.Builder()
                .setParams(params)
                .setUrl(url)
                .build();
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
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONArray jsonData = jsonObject.getJSONArray("data");
                                    // A missing data array leaves the comment's replies as they
                                    // were.
                                    if (jsonData != null) {
                                        List<CommentReply> commentReplyList = JSON.parseArray(jsonData.toJSONString(), CommentReply.class);
                                        // The reply list is stored on the comment object that is
                                        // already in commentVos, so the full notify redraws it in
                                        // its row.
                                        bookCommentVo.setCommentReplyList(commentReplyList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        });
    }


    private void checkComment(){
        String url = String.format(Contance.URL_CHECK_COMMENT,bookId);
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("评论资格"+result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code")==0){
                                    // data is read as a boolean. True opens the comment screen
                                    // directly, and false shows the tip dialog, whose button opens
                                    // the same screen.
                                    boolean isQualified = jsonObject.getBoolean("data");
                                    if (isQualified){
                                        // As in the tip dialog, nothing opens before the details.
                                        if (bookInfo == null) {
                                            return;
                                        }
                                        Intent intent = new Intent(BookInfoActivity.this, BookCommentActivity.class);
                                        intent.putExtra("bookInfo", bookInfo);
                                        startActivity(intent);
                                    }else {
                                        tipDialog.showDialog();
                                    }
                                }else {
                                    Toast.makeText(BookInfoActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        });
    }


}
