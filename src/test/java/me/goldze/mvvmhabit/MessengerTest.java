/*
 * Checks that Messenger.getDefault() delivers a sent value only to receivers registered under that
 * token and for that value's class. It also checks that delivery to a receiver stops once it is
 * unregistered. received records each delivery as a prefix plus value, so one equality check
 * covers both content and order.
 */
package me.goldze.mvvmhabit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;

public class MessengerTest {
    private final List<String> received = new ArrayList<>();

    @Test
    public void deliversByTokenAndTypeUntilUnregistered() {
        Object refresher = new Object();
        Object payer = new Object();
        Messenger.getDefault().register(refresher, "token_refresh", true, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                received.add("refresh:" + s);
            }
        }, String.class);
        Messenger.getDefault().register(payer, "token_pay", true, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer code) {
                received.add("pay:" + code);
            }
        }, Integer.class);

        Messenger.getDefault().send("a", "token_refresh");
        Messenger.getDefault().send(2000, "token_pay");
        // A String sent on the Integer-registered token must not reach the pay consumer.
        Messenger.getDefault().send("wrong type", "token_pay");
        Messenger.getDefault().unregister(refresher);
        Messenger.getDefault().send("b", "token_refresh");
        Messenger.getDefault().send(2001, "token_pay");
        // Leaves the shared default Messenger with neither receiver registered.
        Messenger.getDefault().unregister(payer);

        assertEquals(List.of("refresh:a", "pay:2000", "pay:2001"), received);
    }
}
