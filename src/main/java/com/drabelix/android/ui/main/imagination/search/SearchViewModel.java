/*
 * Holds the search screen's state: the box text, the button label, the history flags and the
 * history. History is kept twice, in the same order with the newest first: listHistorys holds the
 * strings the repository stores, and observableList holds the row view models the list binds to.
 * Every change updates both at the same index. A search, from the button or from a history tap,
 * publishes the keyword through uc.searchExecute for SearchFragment to pass to its pages.
 */
package com.drabelix.android.ui.main.imagination.search;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.data.DataRepository;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 搜索ViewModel
 */

public class SearchViewModel extends BaseViewModel<DataRepository> {
    // 搜索框内容
    public ObservableField<String> searchText=new ObservableField<>();

    // 按钮状态，初始是取消
    public ObservableField<String> btnStatus=new ObservableField("取消");

    //是否显示搜索历史
    public ObservableField<Boolean> isShowHistory=new ObservableField<>(true);

    // 是否有搜索纪录
    public ObservableField<Boolean> hasHistory=new ObservableField<>(false);

    // 内部使用
    private List<String> listHistorys;

    public SearchViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public UIChangeObservable uc=new UIChangeObservable();

    /**
     * One-shot events observed by SearchFragment: hideKeybord hides the keyboard, and
     * searchExecute carries the keyword to search.
     */
    public class UIChangeObservable {
        public SingleLiveEvent hideKeybord=new SingleLiveEvent();
        public SingleLiveEvent<String> searchExecute=new SingleLiveEvent<>();
    }

    //绑定搜索历史列表
    public ObservableList<SearchHistoryItemViewModel> observableList=new ObservableArrayList<>();
    /**
     * Each history row binds to the viewModel variable of its item layout.
     */
    public ItemBinding<SearchHistoryItemViewModel> itemBinding=ItemBinding.of(BR.viewModel, R.layout.lay_search_history_item);



    // 搜索按钮点击
    public BindingCommand btnSearchCommand=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // 按钮状态为取消时，则整个View退出
            if(btnStatus.get().equals("取消")){
                // The cancel label closes the whole screen, with the keyboard hidden first.
                uc.hideKeybord.call();
                finish();
            }else if(btnStatus.get().equals("搜索") && !TextUtils.isEmpty(searchText.get())){
                // Removes every space, not just the ends, so "a b c" is searched as "abc".
                String keyWord=searchText.get().replaceAll(" ","");
                // Space-only input, for example "   ", passes the earlier check but is empty here.
                // It shows a toast and searches nothing.
                if(TextUtils.isEmpty(keyWord)){
                    ToastUtils.showShort("请输入正确内容");
                    return;
                }
                // Publishes the keyword first, then hides the history and records it. There is no
                // duplicate check, so repeating a keyword adds another entry at the top.
                uc.searchExecute.setValue(keyWord);
                isShowHistory.set(false);
                addHistory(keyWord);
                uc.hideKeybord.call();
                // Empties the box after each search.
                searchText.set("");
            }

        }
    });



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads stored history and rebuilds the rows only when it is non-empty. On null or empty the
     * list and hasHistory stay as they were, and listHistorys may stay null.
     */
    public void getHistory(){
        listHistorys=model.getSearchHistory();
        if(listHistorys!=null && listHistorys.size()!=0){
            hasHistory.set(true);
            observableList.clear();
            for (String o : listHistorys) {
                SearchHistoryItemViewModel userItemViewModel = new SearchHistoryItemViewModel(this, o);
                observableList.add(userItemViewModel);
            }
        }
    }

    /**
     * Creates the list on first use. Both branches put the keyword at index 0, which keeps the
     * newest-first order in both lists.
     */
    public void addHistory(String history){
        if(listHistorys==null){
            listHistorys=new ArrayList<>();
        }
        if(listHistorys.size()==0){
            listHistorys.add(history);
            observableList.add(new SearchHistoryItemViewModel(this,history));
        }else{
            listHistorys.add(0,history);
            observableList.add(0,new SearchHistoryItemViewModel(this,history));
        }
    }

    /**
     * The index comes from observableList and is used for both lists, so it relies on their
     * parallel order. hasHistory turns false once the last entry is removed.
     */
    public void deleteHistory(SearchHistoryItemViewModel viewModel){
        int index=observableList.indexOf(viewModel);
        listHistorys.remove(index);
        observableList.remove(index);
        if(listHistorys.size()==0){
            hasHistory.set(false);
        }
    }

    /**
     * Writes the whole list. It is null only when nothing was loaded or added, and then nothing is
     * saved.
     */
    public void saveToLocal(){
        if(listHistorys != null) {
            model.saveSearchHistory(listHistorys);
        }
    }

    /**
     * Moves the tapped entry to the top without duplicating it; for example, tapping "a" in [c, b,
     * a] gives [a, c, b]. A new row view model replaces the tapped one. The keyword is then
     * searched, the keyboard hidden and the history panel closed.
     */
    public void clickHistoryItem(SearchHistoryItemViewModel viewModel){
        int index=observableList.indexOf(viewModel);
        String history=viewModel.history.get();
        listHistorys.remove(index);
        observableList.remove(index);

        listHistorys.add(0,history);
        observableList.add(0,new SearchHistoryItemViewModel(this,history));

        uc.searchExecute.setValue(viewModel.history.get());
        uc.hideKeybord.call();
        isShowHistory.set(false);
    }

}
