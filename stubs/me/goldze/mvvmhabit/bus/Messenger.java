// Stand-in for MVVMHabit (me.goldze.mvvmhabit, a customised fork): a message hub between view models and views.
// A recipient registers for a token and a message type; send hands a message to every registration of its token
// whose type fits (exactly, or any subtype when the registration takes derived messages too).
package me.goldze.mvvmhabit.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

public class Messenger {
    private static final Messenger DEFAULT = new Messenger();

    /**
     * Registrations hold the recipient and its consumer or action strongly until unregister drops
     * them, unlike the library, whose WeakAction holds only a weak reference to the recipient.
     */
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public <T> void register(Object recipient, Object token, boolean receiveDerivedMessagesToo,
            BindingConsumer<T> consumer, Class<T> type) {
        registrations.add(new Registration(recipient, token, receiveDerivedMessagesToo, consumer, type, null));
    }

    /** Registers an action run by sendNoMsg for the token. */
    public void register(Object recipient, Object token, BindingAction action) {
        registrations.add(new Registration(recipient, token, false, null, null, action));
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, Object token) {
        for (Registration r : registrations) {
            if (r.consumer != null && r.token.equals(token) && r.accepts(message)) {
                ((BindingConsumer<T>) r.consumer).call(message);
            }
        }
    }

    public void sendNoMsg(Object token) {
        for (Registration r : registrations) {
            if (r.action != null && r.token.equals(token)) {
                r.action.call();
            }
        }
    }

    /** Drops every registration of the recipient. */
    public void unregister(Object recipient) {
        List<Registration> gone = new ArrayList<>();
        for (Registration r : registrations) {
            if (r.recipient == recipient) {
                gone.add(r);
            }
        }
        registrations.removeAll(gone);
    }

    private static final class Registration {
        final Object recipient;
        final Object token;
        final boolean derived;
        final BindingConsumer<?> consumer;
        final Class<?> type;
        final BindingAction action;

        Registration(Object recipient, Object token, boolean derived, BindingConsumer<?> consumer, Class<?> type,
                BindingAction action) {
            this.recipient = recipient;
            this.token = token;
            this.derived = derived;
            this.consumer = consumer;
            this.type = type;
            this.action = action;
        }

        boolean accepts(Object message) {
            return message == null || message.getClass() == type || (derived && type.isInstance(message));
        }
    }
}
