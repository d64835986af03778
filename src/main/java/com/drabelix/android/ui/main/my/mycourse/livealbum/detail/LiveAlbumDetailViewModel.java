/*
 * Fetches one live album's details and its lessons from the repository and turns them into
 * bindable fields. These are a summary line of age, class size and lesson count, a status button
 * label and colour, a progress line, and a list of LiveAlbumItemViewModel rows. Refresh clears the
 * rows and resets page before the shared request, while load-more reuses the current page. Before
 * the rows are built, the first lesson with status 1 is moved to the top. Each outcome fires the
 * one-shot events that stop the fragment's indicators.
 */
package com.drabelix.android.ui.main.my.mycourse.livealbum.detail;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.LiveClassRoomInfo;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.web.RulesBrowserFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LiveAlbumDetailViewModel extends BaseViewModel<DataRepository> {
    private int page = 1;
    /**
     * Lessons requested per page, sent with page on every request.
     */
    private int count = 1000;
    /**
     * Album id sent with each request; the fragment sets it from its arguments before the first
     * refresh, and rows read it when opening the watch screen.
     */
    public int id = -1;

    //直播信息
    public ObservableField<LiveClassRoomInfo> bean = new ObservableField<>();
    //适合年龄、人数、课时
    public ObservableField<String> courseType = new ObservableField<>();
    //购买状态
    public ObservableField<String> liveStatus = new ObservableField<>();
    /**
     * setData sets this to GONE only for a paid course that is not full and whose buy value is
     * neither 0 nor 1; setData never sets it back to VISIBLE.
     */
    public ObservableField<Integer> liveStatusVisible = new ObservableField<>(View.VISIBLE);
    /**
     * Colour resource id for the status button, switched by setData between color_ff9c00 and
     * color_ffce80.
     */
    public ObservableField<Integer> liveStatusResources = new ObservableField<>(R.color.color_ff9c00);
    //直播到第几节
    public ObservableField<String> playPosition = new ObservableField<>();

    public LiveAlbumDetailViewModel(Application application, DataRepository repository) {
        super(application, repository);
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //刷新完成
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        //加载更多完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    //给RecyclerView添加ObservableList
    public ObservableList<LiveAlbumItemViewModel> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<LiveAlbumItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_livealbum_detail_item);

    //关闭
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //分享
    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    //课程介绍
    public BindingCommand introductionCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Does nothing until a detail response has arrived, since bean.get() is null until then.
            LiveClassRoomInfo info = bean.get();
            // Until a detail response has arrived the bean is null, so the command returns without
            // doing anything.
            if (info == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "课程介绍");
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.picturebook.example/newbb/record/classroom_content.jsp?id=" + info.getClassRoom().getId());
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    });

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Rows are cleared before the request, so the list is empty while it runs and stays
            // empty if it fails.
            observableList.clear();
            page = 1;
            queryLiveDetail();
        }
    });

    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Uses the page left by the last non-empty response, because page is not reset here.
            queryLiveDetail();
        }
    });

    //直播详情
    public void queryLiveDetail() {
         addSubscribe(model.queryLiveDetail(id, page, count, 0)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<LiveClassRoomInfo>() {
                    @Override
                    public void accept(LiveClassRoomInfo info) throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                        if (info != null) {
                            // The bean is set before the rows are built because each
                            // LiveAlbumItemViewModel with limitFree 1 reads the parent's bean to
                            // check whether the course was bought.
                            bean.set(info);
                            setData(info);
                            // The detail fields are refreshed from every non-null response, but
                            // page only advances when lessons arrive.
                            if(info.getClassRoomAll() != null && info.getClassRoomAll().size() > 0) {
                                classRoomReShort(info.getClassRoomAll());
                                page++;
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Errors only stop the indicators; no message is shown and the fields keep
                        // their last values.
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        uc.finishRefreshing.call();
                        uc.finishLoadmore.call();
                    }
                })
        );

    }

    /**
     * Moves the first lesson with status 1 to the front, keeping the order of the others, then
     * appends one row per lesson to observableList. The list passed in is changed in place.
     * Example: for [A, B(status 1), C], B is found at i = 1; the insert gives [B, A, B, C] and
     * removing index 2 gives [B, A, C].
     */
    private void classRoomReShort(List<LiveClassRoomInfo.ClassRoomAllBean> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getStatus() == 1) {
                list.add(0, list.get(i));
                // The insert at index 0 shifted the original entry from i to i + 1, so that is the
                // copy removed.
                list.remove(i + 1);
                // Stops after the first match, so at most one lesson is moved.
                break;
            }
        }
        for (LiveClassRoomInfo.ClassRoomAllBean bean : list) {
            LiveAlbumItemViewModel model = new LiveAlbumItemViewModel(this, bean);
            observableList.add(model);
        }
    }

    /**
     * Builds the summary and status texts from info.getClassRoom(), which must not be null.
     * Segments are joined with the "  |  " separator, so an empty fit makes the text start with
     * the separator. Example: fit "3-6", number 0 and 10 lessons gives the age segment, then the
     * unlimited-seats segment, then the 10-lesson segment.
     */
    public void setData(LiveClassRoomInfo info) {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(info.getClassRoom().getFit())) {
            buffer.append("适合年龄").append(info.getClassRoom().getFit()).append("岁");
        }

        // A zero or negative number means unlimited seats; the else-if holds whenever the first
        // test fails.
        if(info.getClassRoom().getNumber() <= 0) {
            buffer.append("  |  ").append("不限制人数");
        } else if (info.getClassRoom().getNumber() > 0) {
            buffer.append("  |  ").append(info.getClassRoom().getNumber()).append("人小班课");
        }

        buffer.append("  |  ").append("共").append(info.getClassRoom().getClassWhens()).append("课时");
        courseType.set(buffer.toString());

        // Free courses (money <= 0) always offer entry, and a full course offers entry only to
        // buyers. Otherwise buy 0 shows the price, buy 1 offers entry, and any other buy value
        // hides the button. Example: money 99, full 0 and buy 0 give the purchase label ending in
        // 99.
        if(info.getClassRoom().getMoney() <= 0) { //免费
            liveStatus.set("进入学习");
            liveStatusResources.set(R.color.color_ff9c00);
        } else if(1 == info.getClassRoom().getFull()){ //人数满了
            if(1 == info.getClassRoom().getBuy()) { //已经购买
                liveStatus.set("进入学习");
                liveStatusResources.set(R.color.color_ff9c00);
            } else { //未购买
                liveStatus.set("名额已满,请关注其它课程");
                liveStatusResources.set(R.color.color_ffce80);
            }
        } else { //需要付费
            if (info.getClassRoom().getBuy() == 0) { //未购买
                liveStatus.set("购买：￥" + info.getClassRoom().getMoney());
                liveStatusResources.set(R.color.color_ff9c00);
            } else if (1 == info.getClassRoom().getBuy()) { //已购买
                liveStatus.set("进入学习");
                liveStatusResources.set(R.color.color_ff9c00);
            } else {
                liveStatusVisible.set(View.GONE);
            }
        }

        // Example: sowingNumber 3 and classWhens 10 give (已直播到3/10节）.
        StringBuilder stringBuilder = new StringBuilder("(已直播到");
        stringBuilder.append(info.getClassRoom().getSowingNumber()).append("/").append(info.getClassRoom().getClassWhens()).append("节）");
        playPosition.set(stringBuilder.toString());
    }

}
