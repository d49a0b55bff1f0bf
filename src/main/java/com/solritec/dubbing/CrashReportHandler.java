package com.solritec.dubbing;

import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.MakeDubPresenter;
import com.solritec.dubbing.mvp.view.activity.AccountSecureActivity;
import com.solritec.dubbing.mvp.view.activity.Act1MainActivity;
import com.solritec.dubbing.mvp.view.activity.ActListActivity;
import com.solritec.dubbing.mvp.view.activity.AllSourceActivity;
import com.solritec.dubbing.mvp.view.activity.CoProductListActivity;
import com.solritec.dubbing.mvp.view.activity.CollectActivity;
import com.solritec.dubbing.mvp.view.activity.FeedbackActivity;
import com.solritec.dubbing.mvp.view.activity.FinishDubActivity;
import com.solritec.dubbing.mvp.view.activity.MainActivity;
import com.solritec.dubbing.mvp.view.activity.MakeDubActivity;
import com.solritec.dubbing.mvp.view.activity.MessageListActivity;
import com.solritec.dubbing.mvp.view.activity.MyProductActivity;
import com.solritec.dubbing.mvp.view.activity.ProductDetailActivity;
import com.solritec.dubbing.mvp.view.activity.RequestListActivity;
import com.solritec.dubbing.mvp.view.activity.SearchActivity;
import com.solritec.dubbing.mvp.view.activity.SelectRoleActivity;
import com.solritec.dubbing.mvp.view.activity.SongListActivity;
import com.solritec.dubbing.mvp.view.activity.SourceDetailActivity;
import com.solritec.dubbing.mvp.view.fragment.CollectProductFragment;
import com.solritec.dubbing.mvp.view.fragment.CollectSourceFragment;
import com.solritec.dubbing.mvp.view.fragment.CourseFragment;
import com.solritec.dubbing.mvp.view.fragment.DubFragment;
import com.solritec.dubbing.mvp.view.fragment.HomeFragment;
import com.solritec.dubbing.mvp.view.fragment.MyCoProductFragment;
import com.solritec.dubbing.mvp.view.fragment.MyPvtProductFragment;
import com.solritec.dubbing.mvp.view.fragment.PersonFragment;
import com.solritec.dubbing.mvp.view.fragment.PracticeFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.l.b_2;
import org.greenrobot.eventbus.l.c_2;
import org.greenrobot.eventbus.l.d_2;
import org.greenrobot.eventbus.l.e_2;

/** Index of event subscriber methods, keyed by subscriber class. */
public class CrashReportHandler implements d_2 {
    /**
     * One entry per subscriber class, filled once in the static block before any lookup can run.
     */
    private static final Map<Class<?>, c_2> subscriberInfoMap = new HashMap<Class<?>, c_2>();

    static {
        // Each method is named by a string plus its parameter type, so renaming a handler or
        // changing its parameter breaks its entry without a compile error.
        putSubscriberInfo(new b_2(DubFragment.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        // Not every class uses onBusEvent; this one and several below register other method names,
        // which must stay in step with the classes.
        putSubscriberInfo(new b_2(FeedbackActivity.class, true, new e_2[] { new e_2(
                "onAdapterClick", CommonEvent.class) }));
        putSubscriberInfo(new b_2(CollectActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(MakeDubActivity.class, true, new e_2[] { new e_2(
                "onHeartBeatTimeout", CommonEvent.class) }));
        putSubscriberInfo(new b_2(HomeFragment.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(FinishDubActivity.class, true, new e_2[] { new e_2(
                "onHeartBeatTimeout", CommonEvent.class) }));
        putSubscriberInfo(new b_2(SongListActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(MainActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(MyPvtProductFragment.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(RequestListActivity.class, true, new e_2[] { new e_2(
                "onRequestItemClick", CommonEvent.class) }));
        putSubscriberInfo(new b_2(ProductDetailActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(CollectProductFragment.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(Act1MainActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(MakeDubPresenter.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(ActListActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(MyCoProductFragment.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(MyProductActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(PracticeFragment.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(AllSourceActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        // Two methods on one class, both taking CommonEvent.
        putSubscriberInfo(new b_2(CoProductListActivity.class, true, new e_2[] { new e_2(
                "onItemClick", CommonEvent.class), new e_2(
                "onReadProduct", CommonEvent.class) }));
        putSubscriberInfo(new b_2(AccountSecureActivity.class, true, new e_2[] { new e_2(
                "onChangePhoneSuccess", CommonEvent.class) }));
        putSubscriberInfo(new b_2(PersonFragment.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(SourceDetailActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(CourseFragment.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(SelectRoleActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new b_2(SearchActivity.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
        // Same shape as CoProductListActivity: two methods, both taking CommonEvent.
        putSubscriberInfo(new b_2(MessageListActivity.class, true, new e_2[] { new e_2(
                "onItemClick", CommonEvent.class), new e_2(
                "onReadMessage", CommonEvent.class) }));
        putSubscriberInfo(new b_2(CollectSourceFragment.class, true, new e_2[] { new e_2(
                "onBusEvent", CommonEvent.class) }));
    }

    /**
     * Keyed by subscriberInfo.b(); a second entry with the same key replaces the first in the
     * HashMap.
     */
    private static void putSubscriberInfo(c_2 subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.b(), subscriberInfo);
    }

    /**
     * Returns null for any class not listed in the static block.
     */
    @Override
    public c_2 a(Class<?> subscriberClass) {
        c_2 info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
