/*
 * Loads the courses a medal can be exchanged for and redeems the chosen one. queryMedalChangeList
 * fetches one page and appends a GetCourseItemViewModel per course. Selection is tracked as an
 * index into observableList. The getCourse command refuses to run without a selection; otherwise
 * getCouser sends the medal id, exchange-history id and course id. On success it toasts,
 * broadcasts on "token_close_current_view" and finishes. Both requests show a loading dialog on
 * subscribe and dismiss it on error or completion.
 */
package com.drabelix.android.ui.dialog.getcourse;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.bean.ClazzBean;
import com.drabelix.android.bean.MedalBean;
import com.drabelix.android.bean.MedalExchangeHistory;
import com.drabelix.android.data.DataRepository;
import com.drabelix.android.net.MyBaseResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class GetCourseViewModel extends BaseViewModel<DataRepository> {

    public GetCourseViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /**
     * page and count go unchanged into the query, so one call asks for the first 100 courses.
     */
    public int page = 1;
    public int count = 100;
    /**
     * -1 means no row is selected; getCourse checks this before redeeming.
     */
    public int lastSelectedIndex = -1;
    /**
     * Set by DialogGetCourse before any redeem; getCouser reads its id.
     */
    public MedalExchangeHistory medalExchangeHistory=null;
    public ObservableField<MedalBean> bean = new ObservableField<>();


    // 课程list
    public ObservableList<GetCourseItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row inflates lay_getcourse_item with its item view model bound to the viewModel
     * variable.
     */
    public ItemBinding<GetCourseItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.lay_getcourse_item);


    public BindingCommand dismissDialogCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand getCourse = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (lastSelectedIndex == -1){
                ToastUtils.showShort("请选择兑换课程");
            }else{
                getCouser();
            }
        }
    });


    /**
     * Example: with row 2 selected, tapping row 5 clears row 2, sets the index to 5 and marks row
     * 5. Tapping the already-selected row clears and re-sets it, so it stays selected.
     */
    public void setSelectedClazzBean(GetCourseItemViewModel itemViewModel){
        if (lastSelectedIndex!=-1){
            observableList.get(lastSelectedIndex).isSelected.set(false);
            lastSelectedIndex= observableList.indexOf(itemViewModel);
            observableList.get(lastSelectedIndex).isSelected.set(true);
        }else{
            lastSelectedIndex= observableList.indexOf(itemViewModel);
            observableList.get(lastSelectedIndex).isSelected.set(true);
        }

    }



    public void queryMedalChangeList(){
        // Rows are appended without clearing observableList, so calling this again adds the same
        // courses a second time.
        addSubscribe(model.queryMedalChangeList(bean.get().getId(),page,count)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<List<ClazzBean>>>() {
                    @Override
                    public void accept(MyBaseResponse<List<ClazzBean>> myBaseResponse) throws Exception {
                        if (myBaseResponse!=null) {
                            // A null or empty list adds no rows, leaving lastSelectedIndex at -1
                            // so redeeming stays blocked.
                            if (myBaseResponse.getMedalExchangeList() != null && myBaseResponse.getMedalExchangeList().size() > 0) {
                                for (ClazzBean bean : myBaseResponse.getMedalExchangeList()) {
                                    GetCourseItemViewModel itemViewModel = new GetCourseItemViewModel(GetCourseViewModel.this,bean);
                                    observableList.add(itemViewModel);
                                }
                            }
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // On error only the loading dialog is hidden; no message is shown from
                        // here.
                        dismissDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The success consumer does not dismiss the loading dialog; completion
                        // does it here.
                        dismissDialog();
                    }
                }));
    }



    public void getCouser(){
        // The selected course is found through lastSelectedIndex, which the getCourse command has
        // already checked is not -1.
        addSubscribe(model.queryMedalChangeClazz(bean.get().getId(),medalExchangeHistory.getId(),observableList.get(lastSelectedIndex).bean.get().getId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog();
                    }
                })
                .subscribe(new Consumer<MyBaseResponse>() {
                    @Override
                    public void accept(MyBaseResponse response) throws Exception {
                        // A non-null response counts as success: it is broadcast so other screens
                        // can close, then this dialog finishes.
                        if (response!=null){
                            ToastUtils.showShort("兑换成功");
                            Messenger.getDefault().send(response,"token_close_current_view");
                            finish();
                        }
                    }
                }, (Consumer) new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        dismissDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissDialog();
                    }
                }));
    }



}
