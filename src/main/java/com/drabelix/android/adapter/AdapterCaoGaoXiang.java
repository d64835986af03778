/*
 * Lists saved drafts: each row shows the date, title and content, plus the medium image of the
 * draft's first picture. Tapping a row opens UploadImageActivity to go on editing that draft. The
 * caller hands in the list through creatData. getView inflates a row or reuses a recycled one,
 * caches its views in a ViewHolder, and setupData fills them and attaches the click handler.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.SaveGallerys;
import com.drabelix.android.ui.activity.UploadImageActivity;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterCaoGaoXiang extends BaseAdapter {
    private List<SaveGallerys> listG = new ArrayList<>();
    private Context mContent;

    public AdapterCaoGaoXiang(Context mContent){
        this.mContent = mContent;
    }

    /**
     * The adapter keeps the caller's list object itself, not a copy, so later changes to that list
     * show up on the next redraw. The argument must not be null, since getCount calls size() on
     * it.
     */
    public void creatData(List<SaveGallerys> SaveGallerys){
        this.listG = SaveGallerys;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listG.size();
    }

    @Override
    public Object getItem(int position) {
        return listG.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored as the tag. Otherwise the holder saved earlier is reused, which avoids
        // repeated findViewById lookups.
        if (convertView == null){
            convertView = View.inflate(mContent, R.layout.adapter_caogaoxiang, null);
            holder = initHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        SaveGallerys data = listG.get(position);
        setupData(holder,data,position);
        return convertView;
    }

    private void setupData(ViewHolder holder, final SaveGallerys data, final int position) {
        // Each text field is set in both branches, so a recycled row never keeps text from the
        // draft it showed before. A missing title or content gets a fixed placeholder string
        // instead.
        if (!TextUtil.isEmpty(data.getDate())){
            holder.tvDate.setText(data.getDate());
        }else {
            holder.tvDate.setText("");
        }
        if (!TextUtil.isEmpty(data.getTitle())){
            holder.tvTitle.setText(data.getTitle());
        }else {
            holder.tvTitle.setText("暂未填写标题");
        }
        if (!TextUtil.isEmpty(data.getContent())){
            holder.tvContent.setText(data.getContent());
        }else {
            holder.tvContent.setText("暂未填写介绍");
        }
        // Only the first picture is read, here and in the click handler, so every draft must hold
        // at least one picture or get(0) throws.
        if (!TextUtil.isEmpty(data.getPictures().get(0).getImageMid())){
            ImageLoader.getInstance().displayImage(data.getPictures().get(0).getImageMid(),holder.iv);
        }
        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag and the app-wide type are set before the activity starts, so
                // they are in place when UploadImageActivity opens. The draft and its list
                // position travel as the caogao and caogaoPosition extras.
                UploadImageActivity.isCaoGao = true;
                BabyPlanApp.type = data.getPictures().get(0).getType();
                Intent intent = new Intent(mContent,UploadImageActivity.class);
                intent.putExtra("caogao",data);
                intent.putExtra("caogaoPosition",position);
                mContent.startActivity(intent);
            }
        });
    }

    private ViewHolder initHolder(View view){
        ViewHolder holder = new ViewHolder();
        holder.iv = (ImageView) view.findViewById(R.id.iv);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
        holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
        holder.lay = (LinearLayout) view.findViewById(R.id.lay);
        return holder;
    }

    class ViewHolder{
        ImageView iv;
        TextView tvTitle,tvContent,tvDate;
        LinearLayout lay;
    }
}
