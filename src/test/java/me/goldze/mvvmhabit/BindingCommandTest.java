/*
 * Binds a command to a plain view's clicks through ViewAdapter.onClickCommand and checks that each
 * click runs the command's action once.
 */
package me.goldze.mvvmhabit;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class BindingCommandTest {
    /**
     * Counts how often the bound action has run.
     */
    private int runs;

    @Test
    public void clickOnBoundViewRunsTheCommandsAction() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewAdapter.onClickCommand(view, new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                runs++;
            }
        }), false);

        view.performClick();
        view.performClick();

        // Two clicks in a row both reach the action.
        assertEquals(2, runs);
    }
}
