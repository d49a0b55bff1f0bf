/*
 * Gives EventBus a prebuilt table of the subscriber methods each class declares, so registration
 * can look them up by class. A static initializer fills one map, keyed by subscriber class, once
 * when the class loads, and getSubscriberInfo only reads it after that. Every listed method takes
 * CommonEvent as its event type. Each entry's method name must match a method declared on that
 * class with that parameter, because EventBus resolves the names when it builds subscriber
 * methods. Classes missing from the map get null.
 */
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

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of event subscriber methods, keyed by subscriber class. */
public class CrashReportHandler implements SubscriberInfoIndex {
    /**
     * Written only by the static block below and never changed afterwards. Lookups use the exact
     * Class, so a subclass of a listed class does not match its parent's entry.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<Class<?>, SubscriberInfo>();

    static {
        // The true argument is EventBus's shouldCheckSuperclass flag. The two-argument
        // SubscriberMethodInfo keeps the library defaults: posting thread mode, priority 0, not
        // sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(DubFragment.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        // Only the method name differs from the onBusEvent entries. EventBus dispatches by event
        // type, so this method still receives every posted CommonEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(FeedbackActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onAdapterClick", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(CollectActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        // Despite its name, onHeartBeatTimeout is registered for CommonEvent and is called for
        // each CommonEvent posted while this class is registered, not only timeouts. The same
        // holds for FinishDubActivity below.
        putSubscriberInfo(new SimpleSubscriberInfo(MakeDubActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onHeartBeatTimeout", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(FinishDubActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onHeartBeatTimeout", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(SongListActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(MyPvtProductFragment.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(RequestListActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onRequestItemClick", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(ProductDetailActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(CollectProductFragment.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(Act1MainActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        // A presenter appears alongside activities and fragments; any object registered with
        // EventBus can be a key in this index.
        putSubscriberInfo(new SimpleSubscriberInfo(MakeDubPresenter.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(ActListActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(MyCoProductFragment.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(MyProductActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(PracticeFragment.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(AllSourceActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        // A class may list several methods for one event type. Both onItemClick and onReadProduct
        // run for each posted CommonEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(CoProductListActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onItemClick", CommonEvent.class), new SubscriberMethodInfo(
                "onReadProduct", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(AccountSecureActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onChangePhoneSuccess", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(PersonFragment.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(SourceDetailActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(CourseFragment.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(SelectRoleActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        putSubscriberInfo(new SimpleSubscriberInfo(SearchActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
        // As above, onItemClick and onReadMessage both receive each CommonEvent posted while this
        // class is registered.
        putSubscriberInfo(new SimpleSubscriberInfo(MessageListActivity.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onItemClick", CommonEvent.class), new SubscriberMethodInfo(
                "onReadMessage", CommonEvent.class) }));
        // No class appears twice in this block, so no put overwrites an earlier entry. Adding a
        // duplicate key would drop the first entry's methods.
        putSubscriberInfo(new SimpleSubscriberInfo(CollectSourceFragment.class, true, new SubscriberMethodInfo[] { new SubscriberMethodInfo(
                "onBusEvent", CommonEvent.class) }));
    }

    /**
     * Keyed by subscriberInfo.getSubscriberClass(); a second entry with the same key replaces the first in the
     * HashMap.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result tells EventBus that this index has no entry for the class.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
