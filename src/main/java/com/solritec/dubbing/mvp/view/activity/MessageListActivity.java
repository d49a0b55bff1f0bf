/*
 * Shows the user's message list in a RecyclerView with pull-to-refresh, paging driven by
 * scrolling, and a dialog that marks every message read. Loading goes through
 * MessageListPresenter.loadPage with a load type of 1, 2 or 3. The presenter answers through
 * showMessages or showMessageCount with the same type, so each callback knows which case it is
 * handling. The adapter is created only on a first load that takes the data branch; it is then
 * handed to the presenter and reused by later refreshes and pages. Bus events of type 44 open a
 * message by adapter position, and type 43 marks a message read by id.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ClassifyApiImpl;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.contract.MessageListView;
import com.solritec.dubbing.mvp.model.entity.MessageItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.MessageListPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.MessageAdapter;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreScrollListener;
import com.solritec.dubbing.mvp.view.widget.RefreshViewHolder;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageListActivity extends BarBaseActivity<MessageListPresenter> implements MessageListView {

    @BindView(R.id.brl_message)
    BGARefreshLayout mBrlMessage;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;

    /**
     * Stays null until a first load takes the data branch in showMessages, which is why the
     * refresh, mark-all and read paths check it before use.
     */
    MessageAdapter adapter;
    /**
     * Built on the first tap of the right title icon and reused afterwards, so the two button
     * listeners are attached only once.
     */
    OptionDialog optionDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is created here, before any listener that calls it is registered.
        presenter = new MessageListPresenter(this, new ClassifyApiImpl());
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // Retry always restarts with the first-load type, so a success rebuilds the
                // adapter and layout manager from scratch.
                presenter.loadPage(1);
            }
        });
        // The page state set here before any data arrives is changed later only by showMessages
        // and showMessageCount.
        mLoadLayout.setLayoutState(1);
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setTitleText("我的消息");
    }

    @Override
    protected void initListeners() {
        mIvRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionDialog == null) {
                    optionDialog = DialogFactory.getInstance().createOptionDialog();
                    optionDialog.setOptions("是否全部设为已读？",
                            "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    optionDialog.dismiss();
                                    // The only dismissLoading calls in this class are in
                                    // showMessageListError and showMessageListEmpty.
                                    showLoading(false);
                                    presenter.loadSummary();
                                }
                            }, "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    optionDialog.dismiss();
                                }
                            });
                }
                // Passes the framework FragmentManager from getFragmentManager, not the support
                // one.
                optionDialog.showDialog(getFragmentManager());
            }
        });
        /** 刷新设置 */
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(MessageListActivity.this, false);
        mBrlMessage.setRefreshViewHolder(refreshViewHolder);
        mBrlMessage.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Refresh keeps the existing adapter; showMessages with type 2 replaces its items
                // as a whole.
                presenter.loadPage(2);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines the refresh layout's own load-more, so pages are
                // requested only by the scroll listener below.
                return false;
            }
        });
        /** 加载更多 */
        mRvMessage.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Results for type 3 are appended to the adapter rather than replacing its items.
                presenter.loadPage(3);
            }
        });
    }

    @Override
    public void showMessageListError(String message) {
        dismissLoading();
        com.jalletia.devring.other.toast.RingToast.show(message);
    }

    @Override
    public void showMessageListEmpty() {
        dismissLoading();
        com.jalletia.devring.DevRing.c().c(new CommonEvent(42));
        // Every item already in the adapter is marked read locally, without reloading, and the
        // list is redrawn once.
        if (adapter != null) {
            for (MessageItem msg : adapter.getItems()) {
                msg.setIsRead(1);
            }
            adapter.notifyDataSetChanged();
        }
        com.jalletia.devring.other.toast.RingToast.show("已全部设为已读");
    }

    /** loadType：1 首次加载，2 刷新，3 加载更多 */
    @Override
    public void showMessages(int loadType, List<MessageItem> messages) {
        // The refresh header is closed first for every load type, so a pull gesture never stays
        // open.
        mBrlMessage.endRefreshing();
        switch (loadType) {
            case 1:
                // The adapter, the layout manager and the presenter's adapter link are set up only
                // on this branch; a first load that takes the else branch leaves adapter null.
                if (!com.jalletia.devring.i.b_2.a(messages)) {
                    mIvRight2.setImageResource(R.mipmap.ic_read_all);
                    adapter = new MessageAdapter(messages);
                    mRvMessage.setLayoutManager(new LinearLayoutManager(this));
                    mRvMessage.setAdapter(adapter);
                    presenter.setAdapter(adapter);
                    mLoadLayout.setLayoutState(2);
                } else {
                    mLoadLayout.setLayoutState(4);
                    mLoadLayout.setNoDataView("暂无消息~", null, null);
                }
                break;
            case 2:
                if (adapter != null) {
                    // Example: a refresh that returns 20 items leaves exactly those 20 in the list
                    // and drops any pages appended earlier.
                    adapter.setItems(messages);
                }
                break;
            case 3:
                if (!com.jalletia.devring.i.b_2.a(messages)) {
                    adapter.addItems(messages);
                }
                break;
        }
    }

    @Override
    public void showMessageCount(int loadType, String message) {
        mBrlMessage.endRefreshing();
        switch (loadType) {
            case 1:
                // Only the first-load type changes the page state here; for refresh and load-more
                // the current list stays and only a prefixed toast appears.
                mLoadLayout.setLayoutState(3);
                com.jalletia.devring.other.toast.RingToast.show(message);
                break;
            case 2:
                com.jalletia.devring.other.toast.RingToast.show("刷新失败：" + message);
                break;
            case 3:
                com.jalletia.devring.other.toast.RingToast.show("加载更多失败：" + message);
                break;
        }
    }

    @Subscribe
    public void onItemClick(CommonEvent event) {
        // Every CommonEvent reaches both subscribers in this class, and each acts only on its own
        // type; for this type the data is an adapter position.
        if (event.getType() == 44) {
            int pos = (int) event.getData();
            MessageItem item = adapter.getItems().get(pos);
            int id = item.getId();
            String url = item.getLink();
            // A type 1 item with a non-empty link opens in the web page screen; every other item,
            // including a type 1 item with no link, opens the detail screen by id.
            if (item.getType() == 1 && !TextUtils.isEmpty(url)) {
                Intent intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("title", "活动详情");
                intent.putExtra("loadUrl", url);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("messageId", id);
                startActivity(intent);
            }
        }
    }

    @Subscribe
    public void onReadMessage(CommonEvent event) {
        // For this type the event data is a message id, not a position.
        if (event.getType() == 43 && adapter != null) {
            int id = (int) event.getData();
            boolean needRefresh = false;
            for (MessageItem item : adapter.getItems()) {
                // Only items still marked 0 are changed, so a repeat event for a message already
                // read causes no redraw.
                if (id == item.getId() && item.getIsRead() == 0) {
                    item.setIsRead(1);
                    needRefresh = true;
                }
            }
            if (needRefresh) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }
}
