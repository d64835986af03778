/*
 * Turns one reply comment into a single colored text line for a nested list row. The constructor
 * keeps the raw bean. Only when the author's nickname is non-empty does it build the display
 * string, once: the masked nickname and a colon inside blue font tags, then the body. A leading
 * @mention in the body is also masked and colored. With an empty nickname the comment field stays
 * null.
 */
package com.drabelix.android.ui.main.imagination.painting.detail;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.CommentBean;
import com.drabelix.android.utils.NicknameDisplayUtil;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.MultiItemViewModel;

public class ItemCommentChildViewModel extends MultiItemViewModel {
    public ObservableField<CommentBean> bean = new ObservableField<>();
    public ObservableField<String> comment = new ObservableField<>();
    public ItemCommentChildViewModel(@NonNull BaseViewModel viewModel, CommentBean commentBean) {
        super(viewModel);
        bean.set(commentBean);
        if(!TextUtils.isEmpty(commentBean.getNikeName())){
            StringBuffer stringBuffer = new StringBuffer(NicknameDisplayUtil.maskLastCharVisible(commentBean.getNikeName()));
            StringBuffer commentBuffer = new StringBuffer();
            commentBuffer.append("<font color='#4e8ef8'>").append(stringBuffer.toString()).append(": ").append("</font>");
            if(!TextUtils.isEmpty(commentBean.getContent())){
                // Only the first character decides the mention case; the content is non-empty
                // here, so substring(0,1) cannot fail.
                String contactChar = commentBean.getContent().substring(0,1);
                if("@".equals(contactChar)){
                    // A space is needed to end the mentioned name: for "@Tom hi" the space is at
                    // index 4, so the name is "Tom" and the rest, taken from index 4, is " hi"
                    // with its leading space kept; without any space the whole text is shown
                    // plain.
                    if(commentBean.getContent().indexOf(" ")!=-1){
                        CharSequence sequence = commentBean.getContent().subSequence(1, commentBean.getContent().indexOf(" "));
                        String username = sequence.toString();
                        StringBuffer mentionBuffer = new StringBuffer(NicknameDisplayUtil.maskLastCharVisible(username));
                        commentBuffer.append("<font color='#4e8ef8'>").append(" @").append(mentionBuffer.toString()).append(" ").append("</font>");
                        CharSequence contentSequence = commentBean.getContent().subSequence(username.length()+1,commentBean.getContent().length());
                        commentBuffer.append(contentSequence);
                    }else {
                        commentBuffer.append(commentBean.getContent());
                    }
                }else {
                    commentBuffer.append(commentBean.getContent());
                }

            }else {
                // Empty content gets a fixed placeholder message instead of a blank line.
                commentBuffer.append("该评论已经在赶往火星的路上~");
            }
            comment.set(commentBuffer.toString());
        }
    }
}
