/*
 * Shows a titled list of games and reports the tapped one to a listener, then closes. The games
 * come in through the constructor and are read back from the arguments in onCreateView.
 * AdapterGames draws one row per game from that shared field.
 */
package com.drabelix.android.ui.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.bean.UserWorksActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DialogUserGames extends DialogFragment {
    private View view;
    private TextView tv_title;
    private ListView lv;
    private AdapterGames adapterGames;
    private IOnUserGamesClick listener;
    List<UserWorksActivity> games=new ArrayList<>();

    /** Used by the system to re-create the dialog; onCreateView reads the games back from the arguments. */
    public DialogUserGames(){
    }

    /**
     * Keeps the caller's list as given, so changes the caller makes later show up the next time
     * the adapter is drawn. It is also kept in the arguments, so a re-created dialog lists the same
     * games; the listener cannot be, so a tap there only closes it.
     */
    public DialogUserGames(List<UserWorksActivity> games){
        this.games=games;
        Bundle args = new Bundle();
        args.putSerializable("games", (Serializable) games);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_user_games, null);
        if (getArguments() != null) {
            // Reads the list from the arguments each time the view is created, replacing the value
            // the constructor set.
            games = (List<UserWorksActivity>) getArguments().getSerializable("games");
        }
        initView();
        return view;
    }
    private void initView(){
        tv_title=(TextView)view.findViewById(R.id.tv_title);
        tv_title.setText("选择比赛");
        lv=(ListView)view.findViewById(R.id.lv);
        adapterGames=new AdapterGames();
        lv.setAdapter(adapterGames);
    }
    public void setIOnUserGamesClick(IOnUserGamesClick listener){
        this.listener=listener;
    }
    public interface IOnUserGamesClick{
       void iOnClickUserGame(UserWorksActivity games);
    }
    private class AdapterGames extends BaseAdapter{

        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the game itself, not its index.
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and does not reuse convertView.
            View view = View.inflate(getActivity(), R.layout.item_production_level, null);
            TextView tv = (TextView)view.findViewById(R.id.tvLevel);
            final UserWorksActivity data=games.get(position);
            // A row with an empty title stays blank and gets no click handler, so it cannot be
            // picked.
            if (!TextUtils.isEmpty(data.getTitle())){
               tv.setText(data.getTitle());
               tv.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The pick is reported before dismiss runs, so the listener is called while
                       // the dialog is still showing.
                       if (listener!=null){
                           listener.iOnClickUserGame(data);
                       }
                       dismiss();
                   }
               });
            }
            return view;
        }
    }


}
