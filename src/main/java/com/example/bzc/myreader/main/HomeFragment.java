/*
 * Builds a teacher's home screen: a summary section (unread messages, online book count,
 * teacher-certification state, banners) and a list of classes that mixes pending transfers with
 * the teacher's own classes. Every network call runs on the ThreadUtil pool, and results come back
 * to the main thread either through the handler (summary and own classes) or through runOnUiThread
 * (transfers, red points, transfer decisions). The class list is loaded in a fixed order:
 * loadTransferClass first adds pending transfer rows, then always calls loadClassesList, whose
 * rows are appended after them in the shared classVos list that the adapter displays.
 * authenticationTeacher is set by parseData and decides what the certification and create-class
 * buttons do and whether the guide overlays run. The guides chain on dismissal: create-class, then
 * book, then invite-teacher, with the first two saving a preference flag so they appear once.
 */
package com.example.bzc.myreader.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.bzc.myreader.R;
import com.example.bzc.myreader.SoftApplication;
import com.example.bzc.myreader.WebViewActivity;
import com.example.bzc.myreader.book.TotalBookListActivity;
import com.example.bzc.myreader.classes.ClassDetailActivity;
import com.example.bzc.myreader.classes.CreateClassActivity;
import com.example.bzc.myreader.component.SimpleComponent;
import com.example.bzc.myreader.http.HttpRequest;
import com.example.bzc.myreader.http.RequestCallback;
import com.example.bzc.myreader.main.message.MessageCenterActivity;
import com.example.bzc.myreader.main.service.TeacherSeviceActivity;
import com.example.bzc.myreader.model.BannerVo;
import com.example.bzc.myreader.model.ClassVo;
import com.example.bzc.myreader.model.TransferClassVo;
import com.example.bzc.myreader.teacher.TeacherAuthActivity;
import com.example.bzc.myreader.util.AppUtil;
import com.example.bzc.myreader.util.Contance;
import com.example.bzc.myreader.util.DensityUtil;
import com.example.bzc.myreader.util.SharePreferenceUtil;
import com.example.bzc.myreader.util.ThreadUtil;
import com.example.bzc.myreader.widget.ClassPopWindow;
import com.example.bzc.myreader.widget.CustomDialog;
import com.example.bzc.myreader.widget.PhoneDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ClassPopWindow's listener so that the accept/reject popup opened from a transfer row
 * reports its choice back through onAccept and onReject.
 */
public class HomeFragment extends Fragment implements ClassPopWindow.OnClassOperateListener {

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Set in onAttach and used as the context for dialogs, intents and runOnUiThread calls made
     * from worker-thread callbacks.
     */
    private Activity mActivity;

    @BindView(R.id.tecaher_certification)
    FrameLayout authLayout;
    @BindView(R.id.auth_tv)
    TextView authTv;
    @BindView(R.id.auth_tip_tv)
    TextView authTipTv;
    @BindView(R.id.layout_read)
    public FrameLayout bookLayout;
    @BindView(R.id.home_message_prompt)
    public TextView messagePromptTv;
    @BindView(R.id.online_book_num)
    public TextView onlineBookNum;
    @BindView(R.id.create_class_btn)
    public Button createClassBtn;

    @BindView(R.id.class_list)
    View classListLayout;

    @BindView(R.id.home_class_list)
    RecyclerView recyclerView;

    @BindView(R.id.scrollview)
    NestedScrollView scrollView;

    private CustomDialog customDialog;
    private CustomDialog urgentDialog;

    private PhoneDialog phoneDialog;
    private Unbinder binder;
    /**
     * Built in onCreateView around the same classVos instance, so code mutates classVos in place
     * and then calls notifyDataSetChanged; assigning a new list to classVos would leave the
     * adapter showing the old one.
     */
    ClassAdapter adapter;

    /**
     * Holds pending transfer rows (classStatus 2) first and the teacher's own classes (classStatus
     * 1) after them, in load order.
     */
    List<ClassVo> classVos = new ArrayList<>();

    /**
     * Filled in place by parseData; the banner click listener indexes into this list, so its order
     * must match the image URLs given to the banner.
     */
    private List<BannerVo> bannerList = new ArrayList<>();

    /**
     * Stays 0 until parseData reads the home data, so a click made before the response arrives is
     * handled as the 0 case (certification screen or the certification dialog). parseData handles
     * 0 to 3 explicitly.
     */
    private int authenticationTeacher;

    /**
     * What codes for handler messages: MSG_DATA carries the home summary object, MSG_CLASSES_DATA
     * the own-class array, both as a JSON string under the key "data".
     */
    private static final int MSG_DATA = 1;
    private static final int MSG_CLASSES_DATA = 2;

    /**
     * Single popup reused for every transfer row; the row sets its transfer id before showing it.
     */
    ClassPopWindow classPopWindow;
    /**
     * Adapter index of the transfer row whose popup is open; -1 until a transfer row is tapped,
     * and read by transferClass when the server confirms the choice.
     */
    private int classPosition = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the @BindView fields and @OnClick handler to this view; the returned Unbinder is
        // released in onDestroyView.
        binder = ButterKnife.bind(this, view);
        adapter = new ClassAdapter(classVos);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // Dialogs are built once per view; the urgent dialog's positive button refers to
        // phoneDialog only when clicked, so building phoneDialog after it is fine.
        initCustomDialog();
        initUrgentDialog();
        initPhoneDialog();
        classPopWindow = new ClassPopWindow(mActivity);
        classPopWindow.setListener(this);
        return view;
    }

    @Override
    public void onStart() {
        // Each start reloads the summary and rebuilds the class list from scratch.
        super.onStart();
        loadData();
        // Cleared before reloading because both class loaders append; without this, every return
        // to the screen would duplicate rows.
        classVos.clear();
        adapter.notifyDataSetChanged();
        loadTransferClass();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show/hide fragment transactions do not call onStart, so becoming visible again refreshes
        // the class rows here; the summary is not reloaded on this path.
        if (hidden == false) {
            classVos.clear();
            adapter.notifyDataSetChanged();
            loadTransferClass();
        }
    }

    /**
     * Shown when a user who is not certified (state 0, 3 or any unknown value) taps a create-class
     * control; the positive button opens the certification screen.
     */
    private void initCustomDialog() {
        customDialog = new CustomDialog.Builder(mActivity)
                .setTitle("温馨提示")
                .setContent("创建班级需要经过教师认证")
                .setNegativeStr("取消")
                .setPositiveStr("去认证")
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }
                })
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(mActivity, TeacherAuthActivity.class);
                        mActivity.startActivity(intent);
                        customDialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * Shown for state 2 from both the certification card and the create-class controls; its
     * positive button opens the phone dialog.
     */
    private void initUrgentDialog() {
        urgentDialog = new CustomDialog.Builder(mActivity)
                .setTitle("温馨提示")
                .setContent("教师认证审核中您可拨打电话加急审核")
                .setNegativeStr("取消")
                .setPositiveStr("确定")
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        urgentDialog.dismiss();
                    }
                })
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        phoneDialog.showDialog();
                        urgentDialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * Highlights the online-book card; dismissing it continues the chain with showInviteTeacher.
     */
    private void showBookGuide() {
        SimpleComponent simpleComponent = new SimpleComponent();
        simpleComponent.setAnchor(4);
        simpleComponent.setFitPosition(16);
        simpleComponent.setyOffset(-20);
        // The offset is given in dp and converted to pixels so the guide image lands in the same
        // place on any screen density.
        simpleComponent.setxOffset(DensityUtil.dip2px(SoftApplication.getInstance(), 30));
        simpleComponent.setImageRes(R.mipmap.bg_book_guide);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(bookLayout)
                .setAlpha(150)
                .setHighTargetCorner(DensityUtil.dip2px(SoftApplication.getInstance(), 8));
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showInviteTeacher();
            }
        });
        builder.addComponent(simpleComponent);
        Guide guide = builder.createGuide();
        guide.show(mActivity);
        // Stored as soon as the guide is shown, so parseClassesData skips it on later loads even
        // if the user leaves before dismissing it.
        SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), SharePreferenceUtil.HOME_GUIDE, true);
    }

    /**
     * First guide in the chain, used when a certified teacher has no class rows; dismissing it
     * shows the book guide.
     */
    private void showCreateClass() {
        SimpleComponent simpleComponent = new SimpleComponent();
        simpleComponent.setAnchor(4);
        simpleComponent.setFitPosition(16);
        simpleComponent.setyOffset(-20);
        // Negative x offset moves the image left of the anchor, unlike the book guide's positive
        // 30dp.
        simpleComponent.setxOffset(-DensityUtil.dip2px(SoftApplication.getInstance(), 80));
        simpleComponent.setImageRes(R.mipmap.bg_create_class_guide);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(createClassBtn)
                .setAlpha(150)
                .setHighTargetCorner(DensityUtil.dip2px(SoftApplication.getInstance(), 8));
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showBookGuide();
            }
        });
        builder.addComponent(simpleComponent);
        Guide guide = builder.createGuide();
        guide.show(mActivity);
        // Marks the create-class guide as seen so parseClassesData returns before posting it
        // again.
        SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), SharePreferenceUtil.CREATE_CLASS_GUIDE, true);
    }

    /**
     * Last guide in the chain; it saves no flag of its own and appears whenever the book guide is
     * dismissed.
     */
    private void showInviteTeacher() {
        SimpleComponent simpleComponent = new SimpleComponent();
        simpleComponent.setAnchor(4);
        simpleComponent.setFitPosition(16);
        simpleComponent.setyOffset(-20);
        simpleComponent.setxOffset(-DensityUtil.dip2px(SoftApplication.getInstance(), 80));
        simpleComponent.setImageRes(R.mipmap.bg_invisite_teacher_guide);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(authLayout)
                .setAlpha(150)
                .setHighTargetCorner(DensityUtil.dip2px(SoftApplication.getInstance(), 8));
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        builder.addComponent(simpleComponent);
        Guide guide = builder.createGuide();
        guide.show(mActivity);
    }

    private void initPhoneDialog() {
        phoneDialog = new PhoneDialog(mActivity);
    }

    /**
     * An empty list empties the banner too, so no click reaches a position that is gone.
     */
    private void initBanner() {
        // bannerList is initialized at declaration and only cleared and refilled, so this check
        // always passes.
        if (bannerList != null) {
            List<String> list = new ArrayList<>();
            // Builds the URL list in the same order as bannerList so a clicked position maps to
            // the matching BannerVo.
            for (BannerVo vo : bannerList) {
                list.add(vo.getBannerUrl());
            }

            banner.setImageLoader(new GlideImageLoader());//设置图片加载器
            banner.setImages(list);//设置图片集合
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Banners with an empty link do nothing; otherwise a link containing "taobao"
                    // goes to AppUtil.linkTaobao, one containing "weidianshop" to
                    // AppUtil.linkWxStore, and any other link opens in WebViewActivity with the
                    // banner's title.
                    if (!TextUtils.isEmpty(bannerList.get(position).getLink())) {
                        if (bannerList.get(position).getLink().contains("taobao")) {
                            AppUtil.linkTaobao(mActivity);
                        } else if (bannerList.get(position).getLink().contains("weidianshop")) {
                            AppUtil.linkWxStore();
                        } else {
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            intent.putExtra("url", bannerList.get(position).getLink());
                            intent.putExtra("title", bannerList.get(position).getTitle());
                            startActivity(intent);
                        }
                    }
                }
            });
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    /**
     * Runs on the main thread from the handler. The whole body sits in a try block: fastjson's
     * getInteger returns null for a missing key, and unboxing that into int throws, so a payload
     * without, say, bookTotalCount leaves the unread prompt updated but the book count,
     * certification state and banners as they were, and only logs.
     */
    private void parseData(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = JSON.parseObject(data);
                int count = jsonObject.getInteger("unreadMessageCount");
                // The prompt is made visible on every successful parse, even when the count is 0.
                messagePromptTv.setVisibility(View.VISIBLE);
                messagePromptTv.setText("你有" + count + "条未读消息，请查看");

                int bookCount = jsonObject.getInteger("bookTotalCount");
                onlineBookNum.setText("已上线" + bookCount + "本");

                // State 1 shows the invite card, a green create button and stores auth true; 0, 2
                // and 3 grey out the create button and store false, with 2 and 3 using their own
                // card backgrounds. Any other value changes no view but is still kept for the
                // click handlers.
                authenticationTeacher = jsonObject.getInteger("authenticationTeacher");
                if (authenticationTeacher == 1) {
                    authTv.setText("邀请教师");
                    authTipTv.setText("赠阅芽");
                    authLayout.setBackgroundResource(R.mipmap.bg_home_guide);
                    createClassBtn.setBackgroundResource(R.drawable.shape_btn_green_gradient);
                    SharePreferenceUtil.setAuth(SoftApplication.getInstance(), true);
                } else if (authenticationTeacher == 0) {
                    authTv.setText("教师认证");
                    authTipTv.setText("组织阅读");
                    authLayout.setBackgroundResource(R.mipmap.bg_home_guide);
                    createClassBtn.setBackgroundResource(R.drawable.shape_login_btn_noclick);
                    SharePreferenceUtil.setAuth(SoftApplication.getInstance(), false);
                } else if (authenticationTeacher == 2) {
                    authTv.setText("教师认证");
                    authTipTv.setText("组织阅读");
                    authLayout.setBackgroundResource(R.mipmap.bg_auth_examine);
                    createClassBtn.setBackgroundResource(R.drawable.shape_login_btn_noclick);
                    SharePreferenceUtil.setAuth(SoftApplication.getInstance(), false);
                } else if (authenticationTeacher == 3) {
                    authTv.setText("审核失败");
                    authTipTv.setText("组织阅读");
                    authLayout.setBackgroundResource(R.mipmap.bg_auth_failed);
                    createClassBtn.setBackgroundResource(R.drawable.shape_login_btn_noclick);
                    SharePreferenceUtil.setAuth(SoftApplication.getInstance(), false);
                }

                // Replaced in place rather than reassigned so the banner listener keeps reading
                // the current list; a missing "bannerResponses" array makes toJSONString throw,
                // which the catch absorbs.
                bannerList.clear();
                bannerList.addAll(JSON.parseArray(jsonObject.getJSONArray("bannerResponses").toJSONString(), BannerVo.class));
                initBanner();


            }
        } catch (Exception e) {
            Log.e("HomeFragment  parseData", e.toString());
        }
    }

    /**
     * Runs on the main thread from the handler, after loadTransferClass has already added any
     * transfer rows. The null checks skip the update once the view has been unbound.
     */
    private void parseClassesData(String data) {
        if (scrollView != null && classListLayout != null && createClassBtn != null && bookLayout != null) {
            // Own classes are marked classStatus 1 and appended after the transfer rows.
            List<ClassVo> list = JSON.parseArray(data, ClassVo.class);
            if (list != null && list.size() > 0) {
                // Set to true only when the server returns at least one own class; transfer rows
                // alone do not set it.
                SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), SharePreferenceUtil.HAS_CLASSES, true);
                for (ClassVo vo : list) {
                    vo.setClassStatus(1);
                    classVos.add(vo);
                }
                adapter.notifyDataSetChanged();
                // Starts one red-point request per row currently in classVos, transfer rows
                // included.
                setClassRedPoint();
            }

            // An empty list brings back the create-class view through initCreatClass.
            if (classVos != null && classVos.size() > 0) {
                scrollView.setVisibility(View.GONE);
                classListLayout.setVisibility(View.VISIBLE);
            } else {
                initCreatClass();
            }

            // Guides run only for certified teachers (state 1): the create-class guide when there
            // are no rows, otherwise the book guide, each skipped once its flag is stored.
            if (authenticationTeacher == 1) {
                if (classVos == null || classVos.size() == 0) {
                    if (SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), SharePreferenceUtil.CREATE_CLASS_GUIDE)) {
                        return;
                    }
                    // Posting defers the guide to a later main-thread turn so the target view has
                    // been laid out before the overlay measures it.
                    createClassBtn.post(new Runnable() {
                        @Override
                        public void run() {
                            showCreateClass();
                        }
                    });
                } else {
                    if (SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), SharePreferenceUtil.HOME_GUIDE)) {
                        return;
                    }
                    bookLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            showBookGuide();
                        }
                    });
                }
            }

        }
    }

    private void setClassRedPoint() {
        for (ClassVo vo : classVos) {
            getClassRedPointStatus(vo);
        }
    }

    /**
     * Asks the server whether the class has pending to-dos, passing the class id as subType. A
     * code 0 response sets hasRedPoint from the boolean data and redraws the list. A non-zero code
     * or a failed request clears the flag without a redraw, so the change appears at the next
     * bind.
     */
    private void getClassRedPointStatus(final ClassVo classVo) {
        String url = Contance.BASE_URL + "v1/msg/todo/exist";
        Map<String, Object> params = new HashMap<>();
        params.put("subType", classVo.getId());
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        final JSONObject jsonObject = JSON.parseObject(result);
                        // The response arrives on a worker thread; if the fragment is no longer
                        // attached there is no activity to post to, and the result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonObject.getInteger("code") == 0) {
                                    if (jsonObject.getBoolean("data")) {
                                        classVo.setHasRedPoint(true);
                                    } else {
                                        classVo.setHasRedPoint(false);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    classVo.setHasRedPoint(false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {
                        classVo.setHasRedPoint(false);
                    }
                });
            }
        });
    }

    /**
     * Called after a transfer is accepted or rejected and after a load without rows. With no row
     * left, it switches back to the create-class view and stores has_classes false.
     */
    private void initCreatClass() {
        // Acts only when no row is left; with rows remaining it changes nothing, so after
        // accepting a transfer the list stays visible.
        if (classVos.size() == 0) {
            SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), SharePreferenceUtil.HAS_CLASSES, false);
            scrollView.setVisibility(View.VISIBLE);
            classListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * GETs the home summary on the pool. On code 0 the "data" object is serialized back to a
     * string and sent to the handler, which calls parseData on the main thread. Any other code
     * shows the server's message as a toast, and a failed request is only logged.
     */
    private void loadData() {
        final HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_HOME).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("首页数据", result);
                        final JSONObject jsonObject = JSON.parseObject(result);
                        Message message = new Message();
                        if (jsonObject.getInteger("code") == 0) {
                            message.what = MSG_DATA;
                            Bundle bundle = new Bundle();
                            // Passed as a string in a Bundle so it can travel in a Message;
                            // parseData parses it again.
                            bundle.putString("data", jsonObject.getJSONObject("data").toJSONString());
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SoftApplication.getInstance(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        Log.i("首页数据", "失败");
                    }
                });
            }
        });
    }

    /**
     * GETs the teacher's own classes and routes the "data" array through the handler to
     * parseClassesData. It is called only from loadTransferClass's callbacks, so own classes
     * always arrive after the transfer rows.
     */
    private void loadClassesList() {
        final HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_CLASSES).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("首页班级" + result);
                        final JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getInteger("code") == 0) {
                            Message message = new Message();
                            message.what = MSG_CLASSES_DATA;
                            Bundle bundle = new Bundle();
                            bundle.putString("data", jsonObject.getJSONArray("data").toJSONString());
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SoftApplication.getInstance(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        Log.i("首页班级", "失败");
                    }
                });
            }
        });
    }

    /**
     * Requests the first page of up to 100 transfer records of type 1, parses them on the main
     * thread, adds only records with status 0 as pending rows, and then loads the own classes
     * whether or not the call succeeded.
     */
    private void loadTransferClass() {
        Map<String, Object> params = new HashMap<>();
        // Records beyond the first 100 on later pages are never fetched.
        params.put("limit", 100);
        params.put("page", 1);
        params.put("type", 1);
        final HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_TRANSFER_CLASS_LIST).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("转让班级列表成功" + result);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                                    if (jsonArray != null) {
                                        List<TransferClassVo> transferClassVos = JSON.parseArray(jsonArray.toJSONString(), TransferClassVo.class);
                                        if (transferClassVos != null) {
                                            for (TransferClassVo vo : transferClassVos) {
                                                if (vo.getStatus() == 0) {
                                                    // classStatus 2 marks the row as a pending transfer
                                                    // for the adapter, and transId keeps the transfer
                                                    // record's id, which the popup sends back through
                                                    // onAccept or onReject.
                                                    vo.getClassInfo().setClassStatus(2);
                                                    vo.getClassInfo().setTransId(vo.getId());
                                                    classVos.add(vo.getClassInfo());
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    Toast.makeText(mActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                                // Runs after the transfer rows are added, which fixes their place
                                // ahead of the own classes in classVos.
                                loadClassesList();
                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {
                        System.out.println("转让班级列表失败");
                        // A failed transfer request still loads the own classes, but this runs on
                        // the callback's thread, not through runOnUiThread.
                        loadClassesList();
                    }
                });
            }
        });
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * parseData and parseClassesData run on that thread and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DATA:
                    // 动态信息
                    Bundle bundle = msg.getData();
                    parseData(bundle.getString("data"));
                    break;
                case MSG_CLASSES_DATA:
                    bundle = msg.getData();
                    parseClassesData(bundle.getString("data"));
                    break;
            }
        }
    };

    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.teacher_example, R.id.teacher_service, R.id.home_guide, R.id.tecaher_certification, R.id.home_message_prompt, R.id.layout_read, R.id.create_class_btn, R.id.home_create_class_tv})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.teacher_example:
                // The example-teacher page URL comes from preferences rather than from the home
                // data.
                String url = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), SharePreferenceUtil.EXAMPLE_TEACHER);
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "榜样教师");
                startActivity(intent);
                break;
            case R.id.teacher_service:
                startActivity(new Intent(mActivity, TeacherSeviceActivity.class));
                break;
            case R.id.home_guide:
                AppUtil.linkWxStore();
                break;
            case R.id.tecaher_certification:
                // Certification card: states 0 and 3 open the certification screen, 1 opens the
                // invite record page, 2 offers the urgent-review dialog, and any other value does
                // nothing.
                if (authenticationTeacher == 0 || authenticationTeacher == 3) {
                    Intent intent1 = new Intent(mActivity, TeacherAuthActivity.class);
                    startActivity(intent1);
                } else if (authenticationTeacher == 1) {
                    // The page URL is the base invite URL with the stored access token appended
                    // directly to it.
                    String urlInvisiteList = Contance.WEB_URL_INVISITE_LIST + SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), SharePreferenceUtil.ACCESS_TOKEN);
                    Intent intent1 = new Intent(mActivity, WebViewActivity.class);
                    intent1.putExtra("url", urlInvisiteList);
                    intent1.putExtra("title", "邀请教师记录");
                    mActivity.startActivity(intent1);
                } else if (authenticationTeacher == 2) {
                    urgentDialog.showDialog();
                }
                break;
            case R.id.home_message_prompt:
                Intent messageIntent = new Intent(mActivity, MessageCenterActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.layout_read:
                Intent online = new Intent(mActivity, TotalBookListActivity.class);
                startActivity(online);
                break;
            case R.id.create_class_btn:
            case R.id.home_create_class_tv:
                // Create-class controls: state 1 opens CreateClassActivity with classType 1, state
                // 2 shows the urgent-review dialog, and every other value shows the certification
                // dialog.
                if (authenticationTeacher == 1) {
                    Intent intent1 = new Intent(mActivity, CreateClassActivity.class);
                    intent1.putExtra("classType", 1);
                    startActivity(intent1);
                } else if (authenticationTeacher == 2) {
                    urgentDialog.showDialog();
                } else {
                    customDialog.showDialog();
                }
                break;
        }
    }

    @Override
    public void onAccept(long id) {
        // id is the transfer record id that the row passed to the popup via setTransferId; opt 1
        // accepts.
        transferClass(id, 1);
    }

    @Override
    public void onReject(long id) {
        // opt 2 rejects the same transfer record.
        transferClass(id, 2);
    }

    /**
     * 操作
     * opt=1:接受转让 2:拒绝转让
     */
    private void transferClass(long id, final int type) {
        // The transfer id goes in the path and opt in the query string; the request below is built
        // from this URL alone.
        String url = Contance.BASE_URL + "v1/class/transfer/" + id + "/confirm?opt=" + type;
        Map<String, Object> params = new HashMap<>();
        params.put("opt", type);
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Sent as a PUT; the response is parsed on the main thread because it updates
                // classVos and views.
                request.put(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("转让班级操作--" + result);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // On code 0, accepting turns the row at classPosition into an own
                                // class (status 1, "view" button) and rejecting removes it. Then
                                // initCreatClass runs; for example, rejecting the only transfer
                                // row when there are no own classes empties the list, shows the
                                // create-class view and stores HAS_CLASSES false. A non-zero code
                                // only shows the server message, and a failed request changes
                                // nothing.
                                if (jsonObject.getInteger("code") == 0) {
                                    if (type == 1) {
                                        classVos.get(classPosition).setClassStatus(1);
                                    } else {
                                        classVos.remove(classPosition);
                                    }
                                    adapter.notifyDataSetChanged();
                                    initCreatClass();
                                } else {
                                    Toast.makeText(mActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }

    /**
     * Image loader used by the banner; path is one of the URL strings from bannerList, and
     * CENTER_CROP fills the view, cropping any overflow.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * Caches the row's child views so onBindViewHolder does not look them up again on each bind.
     */
    class ClassHolder extends RecyclerView.ViewHolder {

        ImageView classImg;
        TextView classNameTv;
        TextView classIdTv;
        TextView classStudentNumTv;
        Button classLookBtn;
        ImageView ivRedPoint;


        public ClassHolder(View view) {
            super(view);
            classImg = view.findViewById(R.id.item_home_class_img);
            classNameTv = view.findViewById(R.id.item_home_class_name);
            classIdTv = view.findViewById(R.id.class_id_tv);
            classStudentNumTv = view.findViewById(R.id.class_student_num_id);
            classLookBtn = view.findViewById(R.id.item_home_btn);
            ivRedPoint = view.findViewById(R.id.iv_red_point);
        }
    }

    /**
     * Displays the shared classVos list; each row shows name, id, student count, icon and red
     * point, and its button depends on classStatus.
     */
    class ClassAdapter extends RecyclerView.Adapter {

        private List<ClassVo> list;

        public ClassAdapter(List<ClassVo> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_class, viewGroup, false);
            ClassHolder holder = new ClassHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            final ClassHolder holder = (ClassHolder) viewHolder;
            holder.classNameTv.setText(list.get(position).getClassName());
            holder.classIdTv.setText("班号: " + list.get(position).getId());
            holder.classStudentNumTv.setText("人数：" + list.get(position).getStudentCount());
            // The flag is filled in asynchronously by getClassRedPointStatus, so a row can first
            // appear without its red point.
            if (list.get(position).isHasRedPoint()) {
                holder.ivRedPoint.setVisibility(View.VISIBLE);
            } else {
                holder.ivRedPoint.setVisibility(View.GONE);
            }
            // Glide's RoundedCorners takes its radius in pixels, so the corner size does not scale
            // with screen density.
            Glide.with(mActivity).load(list.get(position).getClassIcon()).apply(RequestOptions.bitmapTransform(new RoundedCorners(6))).into(holder.classImg);

            // Status 2 rows get the accept label and style; every other status is treated as an
            // own class with the "view" button.
            if (list.get(position).getClassStatus() == 2) {
                holder.classLookBtn.setText("是否接收");
                holder.classLookBtn.setBackgroundResource(R.drawable.shape_receive_class_success);
            } else {
                holder.classLookBtn.setText("查看");
                holder.classLookBtn.setBackgroundResource(R.drawable.shape_btn_green_gradient);
            }
            holder.classLookBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read again at click time using the bound position: a transfer row
                    // opens the popup below its button and records classPosition for
                    // transferClass, and any other row opens ClassDetailActivity with the ClassVo
                    // as an extra, which requires ClassVo to be Serializable or Parcelable.
                    if (list.get(position).getClassStatus() == 2) {
                        classPopWindow.setTransferId(list.get(position).getTransId());
                        classPopWindow.showAsDropDown(holder.classLookBtn, 0, 0);
                        classPosition = position;
                    } else {
                        Intent intent = new Intent(mActivity, ClassDetailActivity.class);
                        intent.putExtra("classInfo", list.get(position));
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from classVos, so callers must call notifyDataSetChanged
            // after each change to it.
            return list.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null; parseClassesData checks for that before
        // touching them when a late response arrives.
        binder.unbind();
    }

}
