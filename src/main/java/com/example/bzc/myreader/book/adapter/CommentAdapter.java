/*
 * Turns a list of comment objects into RecyclerView rows. onCreateViewHolder inflates
 * item_book_comment, and CommentHolder looks up its user, text and reply views once.
 * onBindViewHolder then fills them for the item at each position and rebuilds the reply area from
 * scratch. The list is kept as passed, so changes to it appear only after the caller notifies the
 * adapter.
 */
package com.example.bzc.myreader.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myreader.R;
import com.example.bzc.myreader.model.BookCommentVo;
import com.example.bzc.myreader.model.CommentReply;

import java.util.List;

/**
 * One row per reading review of the book, with the review's replies under it.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    private Context context;
    private List<BookCommentVo> list;

    public CommentAdapter(Context context, int bookId, List<BookCommentVo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_book_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        BookCommentVo vo = list.get(position);
        holder.userTv.setText(vo.getUserName());
        holder.contentTv.setText(vo.getComment());
        // Holders are reused for other positions, so reply views left from an earlier item are
        // cleared before new ones are added.
        holder.replyLayout.removeAllViews();
        List<CommentReply> replies = vo.getCommentReplyList();
        // A null or empty reply list hides the area with GONE, so it takes no space in the row.
        if (replies != null && replies.size() > 0) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            for (CommentReply reply : replies) {
                TextView replyTv = new TextView(context);
                replyTv.setText("回复：" + reply.getContent());
                replyTv.setTextColor(context.getResources().getColor(R.color.text_dark));
                holder.replyLayout.addView(replyTv);
            }
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list gives no rows.
        return list.size();
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        TextView userTv;
        TextView contentTv;
        LinearLayout replyLayout;

        CommentHolder(View view) {
            super(view);
            userTv = view.findViewById(R.id.comment_user_tv);
            contentTv = view.findViewById(R.id.comment_content_tv);
            replyLayout = view.findViewById(R.id.comment_reply_layout);
        }
    }
}
