/*
 * Supplies the imagination screen's bound commands. Its only command opens the search page. The
 * repository is passed to the base class and not used here.
 */
package com.drabelix.android.ui.main.imagination;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drabelix.android.data.DataRepository;
import com.drabelix.android.ui.main.imagination.search.SearchFragment;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ImaginationViewModel extends BaseViewModel<DataRepository> {


    public BindingCommand searchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes the fragment's canonical class name, so the container activity creates and
            // hosts SearchFragment.
            startContainerActivity(SearchFragment.class.getCanonicalName());
        }
    });




    public ImaginationViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);

    }

}
