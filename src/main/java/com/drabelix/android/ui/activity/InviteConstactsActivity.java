/*
 * Lists the device's phone contacts and marks the ones whose number matches a user returned by a
 * server search. On resume, a worker thread reads the contacts, sends all their numbers in one
 * request, flags the matches and posts the list to a handler. The handler passes the list to the
 * helper, which fills the adapter and ends the loading state. Any failure or empty result goes
 * through the same handler as an empty list.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterConstacts;
import com.drabelix.android.core.contacts.ContactManager;
import com.drabelix.android.core.contacts.ContactsFriend;
import com.drabelix.android.model.User;
import com.drabelix.android.net.BPlanRequest;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.net.HttpResult;
import com.brivezo.net.RequestParams;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ParseUtil;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class InviteConstactsActivity extends ActivityBaseCommonTitle {

    /**
     * The list is used without pull-to-refresh, so a reload only happens through onResume.
     */
    @InjectView(R.id.lv)
    private PullRefreshListView lv;

    /**
     * Created in onCreate. Its emptiness decides in onResume whether contacts are queried again.
     */
    private AdapterConstacts mAdapter;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Messages
     * posted from the worker thread are therefore handled on that thread, where the list view may
     * be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 1 always carries either the contact list or null; null is handled as an
                // empty result, so the loading progress ends.
                case 1:
                    Object object = msg.obj;
                    if (object != null) {
                        @SuppressWarnings("unchecked")
                        List<ContactsFriend> friends = (List<ContactsFriend>) object;
                        ListViewHelper.handleResult(lv, mAdapter, friends);
                    } else {
                        ListViewHelper.handleResult(lv, mAdapter, new ArrayList<ContactsFriend>());
                    }
                    break;
            }
        }
    };


    @Override
    protected int initContentView() {
        return R.layout.layout_simple_pull_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before onResume runs, because onResume calls isEmpty on it.
        mAdapter = new AdapterConstacts(mContext);
        lv.setAdapter(mAdapter);
        lv.setNoDataTip("还未获取到通讯录好友");
        lv.setPullRefreshable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only while the adapter holds no items, so coming back to a filled screen does
        // not repeat the query.
        if (mAdapter.isEmpty()) {
            lv.showLoadingProgress();
            sendQueryContactsFriend();
        }
        JPushInterface.onResume(this);
    }


    private void sendQueryContactsFriend() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reading contacts and the blocking request below both run here, off the thread
                // that owns the views.
                List<ContactsFriend> friends = ContactManager.queryContacts(mContext);
                // No contacts means no request is sent, and the empty-result message is posted
                // instead.
                if (friends == null || friends.size() == 0) {
                    mHandler.sendMessage(mHandler.obtainMessage(1, null));
                    return;
                }
                // Each number is followed by a comma. For example, numbers "123" and "456" become
                // "123,456,".
                StringBuilder sb = new StringBuilder();
                for (ContactsFriend contacts : friends) {
                    String number = contacts.getPhoneNumber();
                    sb.append(number);
                    sb.append(",");
                }


                RequestParams params = new RequestParams();
                params.add("action", "user_Search").add("mobiles", sb.toString());
                BPlanRequest request = new BPlanRequest(mContext, params);
                // get() returns the result directly, so this call blocks the worker thread until
                // the server answers.
                HttpResult result = request.get();
                // Only status 0 counts as success. A null result or any other status posts the
                // empty-result message.
                if (result != null && result.getStatus() == 0) {
                    // The response data is parsed as a JSON object. Its "users" field is read as a
                    // string, then parsed into User objects.
                    String usersJson = ParseUtil.parseString(ParseUtil.parseJSONObject(result.getData()), "users");
                    List<User> users = ParseUtil.parseArray(usersJson, User.class);
                    // mark contacts whose number belongs to a registered user
                    if (!CollectionUtil.isEmpty(users)) {
                        // A contact is flagged when some user's name equals its phone number. The
                        // break stops at the first match, and the work grows with contacts times
                        // users.
                        for (ContactsFriend c : friends) {
                            for (User u : users) {
                                if (u.getName().equals(c.getPhoneNumber())) {
                                    c.setRegistered(true);
                                    break;
                                }
                            }
                        }
                    }
                    // Every contact is posted, flagged or not, so the adapter can show both kinds.
                    mHandler.sendMessage(mHandler.obtainMessage(1, friends));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(1, null));
                }

            }
        }).start();

    }
}
