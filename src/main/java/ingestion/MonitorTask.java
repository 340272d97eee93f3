/*
 * Each instance runs one of many unrelated jobs, chosen by kind and applied to target cast to the
 * type that case expects. Kinds 0 to 23 have their own case, and every other value releases a
 * ReleasableResource. Kinds 0 and 4 reschedule this same instance until a flag on target stops
 * them: kind 0 on the monitor's handler every 5000 ms, kind 4 on the next animation frame. All
 * other kinds act once. The task keeps no state beyond kind and target, so everything it reads or
 * changes lives on the target.
 */
package ingestion;

import analytics.EventReporter;
import analytics.EventType;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.G_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import apiclient.ApiConnection;
import apiclient.AvailabilityCheck;
import apiclient.ConnectionListener;

import client.ApiClient;

import com.amazonaws.services.chime.sdk.meetings.ingestion.DefaultAppStateMonitor;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import drag.DragTracker;

import emoji.EmojiEditTextHelper;


import measurement.BackgroundTransition;
import measurement.CompoundDrawableTintHelper;
import measurement.DataSource;
import measurement.DiagnosticLog;
import measurement.EngagementTracker;
import measurement.EventLogger;
import measurement.LongPreference;
import measurement.MeasurementHost;
import measurement.SessionTracker;
import measurement.UploadHandler;
import measurement.UploadManager;
import measurement.UploadOptions;
import measurement.UploadPrefs;
import measurement.UploadQueue;
import measurement.UploadReporter;
import measurement.UploadSettings;
import measurement.UploadStore;
import measurement.UploadTrigger;
import measurement.UploadValidator;

import com.google.android.gms.common.ConnectionResult;
import playservices.PlayServicesUtil;

import recycler.BaseItemAnimator;
import recycler.ChangeInfo;
import recycler.FadeItemAnimator;
import recycler.FastScrollIndicator;
import recycler.ItemHolder;
import recycler.MoveInfo;
import recycler.PendingAnimationRunner;
import recycler.RemoveAnimationListener;

import resources.ReleasableResource;

import rpc.PendingCall;

import scroll.AutoScroller;
import scroll.ScrollAnimator;

import sheet.SettleTask;

import viewcompat.ViewSupport;

import wakelock.WakeLockHolder;

import widget.ActionMenuView;
import widget.CallbackWrapper;
import widget.DropDownList;
import widget.OverflowPresenter;
import widget.SearchView$SearchAutoComplete;
import widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

// Runnable shared by several callers; kind selects the action performed on target.
public final class MonitorTask implements Runnable {
   /**
    * Fixed at construction; if target's type does not match the case for this kind, running the
    * task throws ClassCastException.
    */
   public final int kind;
   public final Object target;

   public MonitorTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The flag is ignored; kind 1 just calls startUpload on the trigger's manager.
    */
   public MonitorTask(UploadTrigger trigger, boolean flag) {
      this.kind = 1;
      this.target = trigger;
   }

   /**
    * The options are ignored; kind 3 builds and initializes the manager's upload components, then
    * starts an upload.
    */
   public MonitorTask(UploadManager manager, UploadOptions options) {
      this.kind = 3;
      this.target = manager;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            DefaultAppStateMonitor monitor = (DefaultAppStateMonitor)this.target;
            // The loop lives only while monitor.o is true; when o is false the task returns
            // without reposting, which ends it. StartMonitoringCoroutine sets o before posting the
            // first task.
            if (monitor.o) {
               Context context = monitor.j;
               if (context != null) {
                  // A result that is not an ActivityManager is treated like null, which skips the
                  // memory check but still reposts below.
                  Object service = context.getSystemService("activity");
                  if (!(service instanceof ActivityManager)) {
                     service = null;
                  }

                  ActivityManager manager = (ActivityManager)service;
                  if (manager != null) {
                     ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                     manager.getMemoryInfo(info);
                     if (info.lowMemory) {
                        StringBuilder builder = new StringBuilder("Application detected low memory condition (available: ");
                        long bytes = info.availMem;
                        long unit = 1024;
                        // Dividing by 1024 twice turns bytes into whole megabytes, truncating:
                        // 3,221,225,472 available bytes prints as 3072MB, and 1,048,575 bytes
                        // prints as 0MB.
                        builder.append(bytes / unit / unit);
                        builder.append("MB, threshold: ");
                        bytes = info.threshold;
                        builder.append(bytes / unit / unit);
                        builder.append("MB)");
                        String message = builder.toString();
                        monitor.i.info("DefaultAppStateMonitor", message);
                        EventReporter reporter = monitor.k;
                        // The log line is written whether or not a reporter exists; only the
                        // appMemoryLow event, sent with empty attributes, needs k.
                        if (reporter != null) {
                           reporter.publish(EventType.appMemoryLow, new LinkedHashMap(), false);
                        }
                     }
                  }
               }

               // Reposts after 5000 ms on every pass while o holds, including passes where context
               // or the ActivityManager was missing or memory was not low.
               monitor.m.postDelayed(this, 5000L);
               return;
            }
            break;
         }
         case 1:
            ((UploadTrigger)this.target).manager.startUpload();
            return;
         // Handles the app going to the background in this order: check it runs on the worker,
         // write a verbose log, store backgrounded = true, record engagement, then log the _ab
         // event with origin auto at the transition's timestamp.
         case 2: {
            BackgroundTransition transition = (BackgroundTransition)this.target;
            g1_2 owner = transition.owner;
            ((SessionTracker)owner.h).checkOnWorker();
            SessionTracker tracker = (SessionTracker)owner.h;
            DiagnosticLog diagnostics = ((MeasurementHost)tracker.host).diagnostics;
            MeasurementHost.checkDiagnostics(diagnostics);
            diagnostics.verbose.write("Application going to the background");
            MeasurementHost host = (MeasurementHost)tracker.host;
            CompoundDrawableTintHelper preferences = host.preferences;
            MeasurementHost.checkPreferences(preferences);
            preferences.backgrounded.update(true);
            Bundle params = new Bundle();
            // Engagement is recorded only outside service mode, with the engagement timer
            // cancelled first; the event is logged in both modes with an empty Bundle.
            if (!host.config.isServiceMode()) {
               EngagementTracker engagement = tracker.engagement;
               engagement.timer.cancel();
               engagement.recordEngagement(transition.elapsed, false, false);
            }

            EventLogger eventLogger = host.eventLogger;
            MeasurementHost.checkEventLogger(eventLogger);
            eventLogger.logEvent(transition.timestamp, params, "auto", "_ab");
            return;
         }
         case 3: {
            UploadManager manager = (UploadManager)this.target;
            // Components are created in a fixed order: queue, store, settings source, prefs,
            // validator, handler, reporter, trigger. Each store, prefs, validator, handler and
            // reporter is initialized before it is assigned to the manager.
            manager.scheduler().checkOnThread();
            manager.queue = new UploadQueue(manager);
            UploadStore store = new UploadStore(manager);
            store.initialize();
            manager.store = store;
            UploadSettings settings = manager.settings();
            DataSource source = manager.dataSource;
            EmojiEditTextHelper.checkNotNull(source);
            settings.source = source;
            UploadPrefs prefs = new UploadPrefs(manager);
            prefs.initialize();
            manager.prefs = prefs;
            UploadValidator validator = new UploadValidator(manager);
            validator.initialize();
            manager.validator = validator;
            UploadHandler handler = new UploadHandler(manager, 1);
            handler.initialize();
            manager.handler = handler;
            UploadReporter reporter = new UploadReporter(manager);
            reporter.initialize();
            manager.reporter = reporter;
            manager.trigger = new UploadTrigger(manager);
            // A count mismatch is only logged; the manager is still marked initialized and the
            // upload still starts.
            if (manager.startedCount != manager.expectedCount) {
               DiagnosticLog log = manager.log();
               Integer started = manager.startedCount;
               Integer expected = manager.expectedCount;
               log.error.writeValues(started, expected, "Not all upload components initialized");
            }

            manager.initialized = true;
            manager.scheduler().checkOnThread();
            UploadStore currentStore = manager.store;
            UploadManager.checkInitialized(currentStore);
            currentStore.prepare();
            // initTime is written only when it reads 0, so the first run stamps it and later runs
            // keep that value; the stamp comes from System.currentTimeMillis, not from the clock
            // object.
            if (manager.prefs.initTime.get() == 0L) {
               LongPreference initTime = manager.prefs.initTime;
               manager.clock().getClass();
               initTime.set(System.currentTimeMillis());
            }

            manager.startUpload();
            return;
         }
         case 4: {
            // One frame of auto-scroll: it scrolls the list by a delta computed from the ramp
            // animator, then reposts on the next animation frame until the ramp has ended or the
            // list can no longer scroll.
            AutoScroller scroller = (AutoScroller)this.target;
            if (scroller.animating) {
               boolean needsReset = scroller.needsReset;
               ScrollAnimator animator = scroller.scrollAnimator;
               // needsReset marks the first frame after a start. The animator's start and last
               // times become now, the stop time is cleared to -1 and stopValue is set to 0.5.
               if (needsReset) {
                  scroller.needsReset = false;
                  long now = AnimationUtils.currentAnimationTimeMillis();
                  animator.startTime = now;
                  animator.stopTime = -1L;
                  animator.lastTime = now;
                  animator.stopValue = 0.5F;
               }

               boolean finished;
               stopped: {
                  // Finished only after a stop has been requested (stopTime > 0) and the ramp-down
                  // time after it has also passed; for example, stopTime 1000 with rampDown 500
                  // ends the scroll once now exceeds 1500.
                  if (animator.stopTime > 0L) {
                     long now = AnimationUtils.currentAnimationTimeMillis();
                     long stopTime = animator.stopTime;
                     long rampDown = animator.rampDown;
                     if (now > stopTime + rampDown) {
                        finished = true;
                        break stopped;
                     }
                  }

                  finished = false;
               }

               if (!finished && scroller.canScroll()) {
                  boolean needsCancel = scroller.needsCancel;
                  View view = scroller.target;
                  // Sends a single ACTION_CANCEL (action 3) to the target view on the first
                  // scrolling frame, so the view ends its own touch handling before the list
                  // moves.
                  if (needsCancel) {
                     scroller.needsCancel = false;
                     long uptime = SystemClock.uptimeMillis();
                     MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
                     view.onTouchEvent(cancelEvent);
                     cancelEvent.recycle();
                  }

                  // A lastTime of 0 means the animator was never started, so no elapsed time can
                  // be measured.
                  if (animator.lastTime == 0L) {
                     throw new RuntimeException("Cannot compute scroll delta before calling start()");
                  }

                  long now = AnimationUtils.currentAnimationTimeMillis();
                  float value = animator.valueAt(now);
                  long elapsed = now - animator.lastTime;
                  animator.lastTime = now;
                  // 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5. With elapsed 16
                  // ms, v = 0.5 and deltaScale 2, the delta is 16 × 1 × 2 = 32, and the int cast
                  // truncates toward zero.
                  int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * animator.deltaScale);
                  scroller.listView.scrollListBy(delta);
                  WeakHashMap viewMap = ViewSupport.animatorMap;
                  view.postOnAnimation(this);
                  return;
               }

               // Clearing animating makes any later run return at once, until something sets it
               // again.
               scroller.animating = false;
            }

            return;
         }
         case 5: {
            WakeLockHolder holder = (WakeLockHolder)this.target;
            // If forceRelease leaves the lock still held, count is forced to 1 so that one
            // releaseOnce drops it; nothing happens when the lock was already released.
            synchronized (holder.lock) {
               if (holder.isHeld()) {
                  Log.e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                  holder.forceRelease();
                  if (holder.isHeld()) {
                     holder.count = 1;
                     holder.releaseOnce();
                  }
               }
            }
            return;
         }
         case 6:
            ((DragTracker)this.target).setState(0);
            return;
         case 7: {
            SettleTask task = (SettleTask)this.target;
            // If the drag tracker exists and is still settling, settling continues toward
            // targetState. Otherwise, including when the tracker is null, behavior.C is called
            // only when behavior.L equals 2.
            task.posted = false;
            BottomSheetBehavior behavior = (BottomSheetBehavior)task.owner;
            DragTracker dragTracker = behavior.M;
            if (dragTracker != null && dragTracker.isSettling()) {
               task.continueSettling(task.targetState);
            } else if (behavior.L == 2) {
               behavior.C(task.targetState);
            }

            return;
         }
         case 8: {
            // Fades the indicator out. State 1 cancels the running animation first; states 1 and 2
            // both restart the animator from its current value to 0 over 500 ms and set state 3;
            // any other state returns unchanged.
            FastScrollIndicator indicator = (FastScrollIndicator)this.target;
            int state = indicator.animationState;
            ValueAnimator animator = indicator.animator;
            if (state != 1) {
               if (state != 2) {
                  return;
               }
            } else {
               animator.cancel();
            }

            indicator.animationState = 3;
            animator.setFloatValues(new float[]{(Float)animator.getAnimatedValue(), 0.0F});
            animator.setDuration(500L);
            animator.start();
            return;
         }
         case 9: {
            // Starts the item animations queued since the last run. Removals fade to alpha 0 at
            // once. Moves and changes start after removeDuration when there were removals, and
            // immediately otherwise. Additions wait for all of those.
            RecyclerView recyclerView = (RecyclerView)this.target;
            BaseItemAnimator itemAnimator = recyclerView.M;
            if (itemAnimator != null) {
               FadeItemAnimator animator = (FadeItemAnimator)itemAnimator;
               ArrayList removals = animator.pendingRemovals;
               boolean removalsEmpty = removals.isEmpty();
               ArrayList moves = animator.pendingMoves;
               boolean movesEmpty = moves.isEmpty();
               ArrayList changes = animator.pendingChanges;
               boolean changesEmpty = changes.isEmpty();
               ArrayList additions = animator.pendingAdditions;
               boolean additionsEmpty = additions.isEmpty();
               // Nothing is animated when all four lists are empty, but n0 is still cleared below.
               if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                  Iterator iterator = removals.iterator();

                  long removeDuration;
                  while (true) {
                     boolean hasNext = iterator.hasNext();
                     // removeDuration is read on every pass, so after the loop it still holds the
                     // value used for the delays below.
                     removeDuration = animator.removeDuration;
                     if (!hasNext) {
                        break;
                     }

                     ItemHolder holder = (ItemHolder)iterator.next();
                     View itemView = holder.itemView;
                     ViewPropertyAnimator viewAnimator = itemView.animate();
                     animator.removeAnimations.add(holder);
                     viewAnimator.setDuration(removeDuration).alpha(0.0F)
                        .setListener(new RemoveAnimationListener(animator, holder, viewAnimator, itemView)).start();
                  }

                  removals.clear();
                  if (!movesEmpty) {
                     ArrayList moveList = new ArrayList();
                     // Each pending list is copied into a new batch and then cleared, so items
                     // queued later start a fresh batch; the batch is also kept in movesList,
                     // changesList or additionsList.
                     moveList.addAll(moves);
                     animator.movesList.add(moveList);
                     moves.clear();
                     PendingAnimationRunner runner = new PendingAnimationRunner(animator, moveList, 0);
                     if (!removalsEmpty) {
                        // The delayed runner is posted on the first item's view; the list is
                        // non-empty here because movesEmpty was false.
                        View itemView = ((MoveInfo)moveList.get(0)).holder.itemView;
                        WeakHashMap viewMap = ViewSupport.animatorMap;
                        itemView.postOnAnimationDelayed(runner, removeDuration);
                     } else {
                        runner.run();
                     }
                  }

                  if (!changesEmpty) {
                     ArrayList changeList = new ArrayList();
                     changeList.addAll(changes);
                     animator.changesList.add(changeList);
                     changes.clear();
                     PendingAnimationRunner runner = new PendingAnimationRunner(animator, changeList, 1);
                     if (!removalsEmpty) {
                        View itemView = ((ChangeInfo)changeList.get(0)).oldHolder.itemView;
                        WeakHashMap viewMap = ViewSupport.animatorMap;
                        itemView.postOnAnimationDelayed(runner, removeDuration);
                     } else {
                        runner.run();
                     }
                  }

                  if (!additionsEmpty) {
                     ArrayList additionList = new ArrayList();
                     additionList.addAll(additions);
                     animator.additionsList.add(additionList);
                     additions.clear();
                     PendingAnimationRunner runner = new PendingAnimationRunner(animator, additionList, 2);
                     if (removalsEmpty && movesEmpty && changesEmpty) {
                        runner.run();
                     } else {
                        // Additions wait for removals plus the longer of moves and changes,
                        // counting only kinds that had work. With removeDuration 120, moveDuration
                        // 250 and no changes, the delay is 120 + max(250, 0) = 370 ms.
                        long removeDelay = removalsEmpty ? 0L : removeDuration;
                        long delay = Math.max(!movesEmpty ? animator.moveDuration : 0L, !changesEmpty ? animator.changeDuration : 0L) + removeDelay;
                        View itemView = ((ItemHolder)additionList.get(0)).itemView;
                        WeakHashMap viewMap = ViewSupport.animatorMap;
                        itemView.postOnAnimationDelayed(runner, delay);
                     }
                  }
               }
            }

            // Cleared on every run, including when there is no item animator.
            recyclerView.n0 = false;
            return;
         }
         case 10:
            ((StaggeredGridLayoutManager)this.target).A0();
            return;
         // Exceptions from the call are swallowed only when the message matches one of two exact
         // texts; TextUtils.equals needs an exact match, so any other or null message is rethrown.
         case 11:
            try {
               androidx.activity.k_2.n((androidx.activity.k_2)this.target);
               return;
            } catch (IllegalStateException exception) {
               if (TextUtils.equals(exception.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                  return;
               }

               throw exception;
            } catch (NullPointerException exception) {
               if (TextUtils.equals(exception.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                  return;
               }

               throw exception;
            }
         case 12: {
            androidx.fragment.app.e transition = (androidx.fragment.app.e)this.target;
            transition.b.endViewTransition(transition.c);
            transition.d.d();
            return;
         }
         case 13: {
            androidx.fragment.app.m_2 dialogFragment = (androidx.fragment.app.m_2)this.target;
            dialogFragment.Z.onDismiss(dialogFragment.h0);
            return;
         }
         case 14: {
            G_2 fragmentManager = (G_2)this.target;
            fragmentManager.y(true);
            return;
         }
         case 15: {
            DropDownList list = (DropDownList)this.target;
            list.pendingResolve = null;
            list.drawableStateChanged();
            return;
         }
         case 16: {
            SearchView$SearchAutoComplete searchText = (SearchView$SearchAutoComplete)this.target;
            // The keyboard is requested only while searchText.k is true, and k is then cleared, so
            // later runs do nothing until k is set again.
            if (searchText.k) {
               ((InputMethodManager)searchText.getContext().getSystemService("input_method")).showSoftInput(searchText, 0);
               searchText.k = false;
            }

            return;
         }
         case 17: {
            // Dismisses the toolbar's overflow menus; does nothing when the menu view or its
            // presenter is null.
            ActionMenuView menuView = ((Toolbar)this.target).f;
            if (menuView != null) {
               OverflowPresenter presenter = menuView.y;
               if (presenter != null) {
                  presenter.dismissMenus();
                  return;
               }
            }

            return;
         }
         case 18: {
            View endIcon = ((TextInputLayout)this.target).h.l;
            // jumpDrawablesToCurrentState makes the icon's drawables show their final state at
            // once instead of animating the state change caused by the click.
            endIcon.performClick();
            endIcon.jumpDrawablesToCurrentState();
            return;
         }
         case 19: {
            IOException timeout = new IOException("TIMEOUT");
            // Fails the call with an IOException whose message is TIMEOUT; the warning is logged
            // only when trySetException returns true.
            if (((PendingCall)this.target).trySetException(timeout)) {
               Log.w("Rpc", "No response");
               return;
            }

            return;
         }
         case 20: {
            AvailabilityCheck check = (AvailabilityCheck)this.target;
            Context context = check.context;
            check.availability.getClass();
            // Because the flag is a static field read with getAndSet(true), only the first run
            // across all AvailabilityCheck instances cancels the notification. A SecurityException
            // from the lookup or cancel is logged at debug level and dropped.
            if (!PlayServicesUtil.notificationsCancelled.getAndSet(true)) {
               try {
                  NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
                  if (notificationManager != null) {
                     notificationManager.cancel(10436);
                  }
               } catch (SecurityException exception) {
                  Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", exception);
               }
            }

            return;
         }
         case 21: {
            ApiConnection connection = (ApiConnection)this.target;
            connection.process();
            return;
         }
         case 22: {
            // Here target is a CallbackWrapper whose own target is the ApiConnection; the
            // disconnect message is the client's class name followed by the signed-out text.
            ApiClient apiClient = ((ApiConnection)((CallbackWrapper)this.target).target).client;
            apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
            return;
         }
         case 23: {
            ConnectionListener listener = (ConnectionListener)this.target;
            listener.handler.onFailure(new ConnectionResult(4));
            return;
         }
         // Any kind outside 0 to 23, negative values included, ends here, so target must then be a
         // ReleasableResource.
         default:
            ((ReleasableResource)this.target).release();
            return;
      }
   }
}
