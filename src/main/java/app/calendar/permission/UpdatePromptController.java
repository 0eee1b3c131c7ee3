/*
 * Decides when to show three kinds of prompts and builds them: a changelog step for the version
 * the user last saw, a prompt to install an update, and a prompt to make this app the default home
 * screen. Lifecycle resumes, periodic checks and remote config changes reach the controller as
 * listener callbacks, and it hands prompt requests to the shared dispatcher. The dispatcher then
 * calls back into shouldShowPrompt and createPrompt to decide on each prompt and build it. The
 * stored changelog version code in preferences and the updateAvailable flag are shared between
 * these paths. VersionStep instances run the same check-and-build cycle for changelog prompts.
 */
package app.calendar.permission;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import common.DialogBuilder;
import common.ErrorReporter;
import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.model.HomeActivityLifecycleCallbacks;
import dralalio.launcher.util.SwitchCaseException;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * A controller for the prompts that are related to updates and to the default launcher.
 * The controller tests whether such a prompt should be shown.
 * <p>
 * This could be changelogs, update prompts or the prompt to set the default launcher.
 */
public final class UpdatePromptController implements LauncherEventListener, PeriodicCheckListener, PromptProvider {

    public static final Companion Companion = new Companion();

    /**
     * Held so that inner VersionStep instances and the prompt lambdas can reach preferences,
     * scope, dispatcher and lifecycle callbacks after construction.
     */
    public final AppComponents components;
    public final Context context;
    public final PromptDispatcher dispatcher;
    public final RemoteConfig remoteConfig;

    /**
     * Cached result of isUpdateRequired, refreshed by onResume and onPeriodicCheck;
     * showUpdateDialog reads only this cached value and does not re-check.
     */
    public boolean updateAvailable;
    /**
     * Starts at 0, so the first onPeriodicCheck call always passes the one-day gate.
     */
    public long lastCheckTime;

    /**
     * Stateless single-argument function shared through INSTANCE, passed to the dialog manager to
     * set the update dialog's title and buttons on the builder it receives.
     */
    public static final class UpdateDialogInitializer extends Lambda implements Function1 {

        public static final UpdateDialogInitializer INSTANCE = new UpdateDialogInitializer();

        public UpdateDialogInitializer() {
            super(1);
        }

        @Override
        public Object invoke(Object receiver) {
            DialogBuilder.DialogBuilderScope builder = (DialogBuilder.DialogBuilderScope) receiver;
            builder.setTitle(R.string.update_prompt_title);
            builder.positiveButton(
                    R.string.update_prompt_positive, 0, 0, false, DismissAction.INSTANCE
            );
            builder.negativeButton(R.string.button_cancel, null);
            return Unit.INSTANCE;
        }
    }

    public UpdatePromptController(AppComponents components) {
        this.components = components;
        this.context = components.context;
        this.dispatcher = components.dispatcher;
        this.remoteConfig = components.remoteConfig;

        // Registration skips duplicates, so building a second controller over the same components
        // does not add this instance twice to the lifecycle listeners.
        HomeActivityLifecycleCallbacks lifecycleCallbacks = components.appComponent
                .lifecycleCallbacks;
        if (!lifecycleCallbacks.listeners.contains(this)) {
            lifecycleCallbacks.listeners.add(this);
        }

        // Unlike the lifecycle list, this list gets no duplicate check before the add.
        remoteConfig.listeners.add(this);
        // Runs within the constructor, so the dispatcher and preferences are used before
        // construction returns.
        showChangelogIfNeeded();
    }

    public final void showChangelogIfNeeded() {
        // The default equals the current version code, so a missing key counts as having nothing
        // to show.
        int storedCode = components.preferences.getInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE",
                495);

        // Nothing to show when the stored code is already the current version code.
        if (storedCode == 495) {
            return;
        }

        // The lowest pending step whose condition holds is shown first.
        VersionStep smallestVersionStep = CollectionsKt.listOf(new VersionStep[]{
                new VersionStep(450, Version450Check.INSTANCE, new Version450Step(this)),
                new VersionStep(460, Version460Check.INSTANCE, new Version460Step(this)),
                new VersionStep(470, Version470Check.INSTANCE, new Version470Step(this)),
                new VersionStep(480, Version480Check.INSTANCE, new Version480Step(this)),
                new VersionStep(490, Version490Check.INSTANCE, new Version490Step(this))
        }).stream().filter(step -> step.version > storedCode && step.predicate.invoke(components))
                .min(Comparator.comparingInt(step -> step.version))
                .orElse(null);

        if (smallestVersionStep == null) {
            // No pending step holds, so the stored code jumps straight to the current code and
            // later calls return early.
            saveChangelogVersion(495);
        } else {
            components.dispatcher.dispatch(PromptType.CHANGELOG, smallestVersionStep);
        }
    }

    @Override
    public void onResume() {
        // Refreshed on every resume, so changes in the remote config or the clock show up the next
        // time the home screen returns.
        updateAvailable = isUpdateRequired();
        dispatcher.dispatch(PromptType.UPDATE_LAUNCHER, this);
    }

    @Override
    public void onPause() {
        // NO-OP
    }

    /**
     * @see UpdatePromptController#onPeriodicCheck
     */
    public final void requestSetDefaultLauncher() {
        // Only a request; shouldShowPrompt decides later whether the prompt actually appears.
        dispatcher.dispatch(PromptType.SET_DEFAULT_LAUNCHER, this);
    }

    public final void saveChangelogVersion(int updateCode) {
        SharedPreferences.Editor editor = components.preferences.edit();
        editor.putInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE", updateCode);
        // apply writes asynchronously, but the in-memory preferences already hold the new value
        // for the next getInt.
        editor.apply();
    }

    @Override
    public boolean shouldShowPrompt(PromptType requestType) {
        boolean show;
        switch (requestType) {
            case SET_DEFAULT_LAUNCHER:
                Context context = components.context;
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME);
                // Finds the activity that answers the home intent with no flags; any package other
                // than this app's, or no match at all, counts as not being the default launcher.
                ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);

                boolean isNotDefaultLauncher;
                try {
                    ActivityInfo homeActivity;
                    if (resolveInfo == null) {
                        homeActivity = null;
                    } else {
                        homeActivity = resolveInfo.activityInfo;
                    }
                    isNotDefaultLauncher = homeActivity == null
                            || !Intrinsics.areEqual(context.getPackageName(),
                            resolveInfo.activityInfo.packageName);
                } catch (Exception e) {
                    // On failure the prompt is not shown
                    ErrorReporter.report(e, null, null);
                    isNotDefaultLauncher = false;
                }

                // The user's suppress flag overrides a detected non-default state; with a failed
                // lookup the prompt is never shown.
                show = isNotDefaultLauncher &&
                        !components.preferences.getBoolean("dralalio.launcher.key.SUPPRESS_SET_LAUNCHER_PROMPT", false);
                break;
            case UPDATE_LAUNCHER:
                show = isUpdateRequired();
                break;
            default:
                // CHANGELOG and any other type are handled by VersionStep, not here, so reaching
                // this branch is an error.
                throw new SwitchCaseException(requestType);
        }

        return show;
    }

    /**
     * Checks run in order and the first that holds wins: the hard expiry time, then the remote
     * minimum version (or the earlier expiry time when none is set), then the blocklist.
     */
    public final boolean isUpdateRequired() {
        long currentTime = System.currentTimeMillis();

        // Past a fixed expiry time an update is always required
        if (currentTime > 1664030535140L) {
            return true;
        }

        // Without a remote minimum version, an earlier expiry time applies
        Long minVersion = remoteConfig.getLong("min_version");
        // The app's own version code, compared against remote values.
        int currentVersion = 495;
        if (minVersion == null) {
            if (currentTime > 1648478535140L) {
                return true;
            }
        } else if (currentVersion < minVersion) {
            return true;
        }

        // Version codes blocked by the remote config
        List<Integer> versions = remoteConfig.getIntList("blacklisted_versions", null);
        // Example: a blocklist of [480, 495] contains 495 and returns true; a null or empty list
        // never matches.
        if (!(versions == null || versions.isEmpty()) && versions.contains(currentVersion)) {
            return true;
        }

        return false;
    }

    @Override
    public PromptItem createPrompt(PromptType requestType, PromptItem.PromptCallback callback) {
        switch (requestType) {
            case SET_DEFAULT_LAUNCHER:
                // A missing first-start time defaults to now, so the difference is near zero and
                // the first-time text is chosen.
                boolean isFirstTime = System.currentTimeMillis() -
                        components.preferences
                                .getLong("dralalio.launcher.key.FIRST_START_TIME", System.currentTimeMillis()) < DateUtils.DAY_IN_MILLIS;
                return new PromptItem(
                        callback,
                        isFirstTime ? R.string.select_home_first_time : R.string.select_home_again,
                        null,
                        R.string.button_sure,
                        null,
                        R.drawable.ic_home_24dp,
                        null, 0,
                        (promptItem, view) -> {
                            DefaultLauncherHelper defaultLauncherHelper = DefaultLauncherHelper.INSTANCE;
                            // Checked again at tap time because the default may have changed after
                            // the prompt was built.
                            if (!defaultLauncherHelper.isDefaultLauncher(context)) {
                                CoroutineScope scope = callback.scope;
                                defaultLauncherHelper.requestDefault(context, view);

                                // Starts ShowPromptCoroutine in the callback's scope after the
                                // system request, passing the prompt item.
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowPromptCoroutine(UpdatePromptController.this, scope, promptItem, null));
                            }
                            return Unit.INSTANCE;
                        });
            case UPDATE_LAUNCHER:
                return new PromptItem(
                        callback,
                        R.string.update_prompt_title,
                        null,
                        R.string.update_prompt_positive,
                        null,
                        R.drawable.ic_get_app_24dp,
                        null, 0,
                        (promptItem, view) -> {
                            // Tries the store listing first and falls back to a web link; see
                            // openDownloadLink.
                            openDownloadLink(view);
                            return Unit.INSTANCE;
                        });
            default:
                throw new SwitchCaseException(requestType);
        }
    }

    public final boolean showUpdateDialog() {
        // Relies on the cached flag, so it returns false until onResume or onPeriodicCheck has
        // found an update.
        if (!updateAvailable) {
            return false;
        }

        // The dialog is awaited inside a coroutine, so true is returned as soon as it is launched,
        // before the user answers.
        BuildersKt.launch(components.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) ->
                components.dialogManager.showAndAwait(true, false, UpdateDialogInitializer.INSTANCE, (Continuation) c));
        return true;
    }

    /**
     * Opens the store listing of the app, or else the download link from the remote config.
     * Without such a link a fixed fallback page is opened.
     */
    public final void openDownloadLink(View view) {
        // A true result means a matching store activity was found, even when starting it failed
        // and an error toast was shown; in that case no web link is opened.
        if (openStoreListing(view)) {
            return;
        }

        // External download link
        String externalLink = components.remoteConfig.getString("external_download_link");
        if (externalLink == null) {
            // Fallback link
            externalLink = "https://updates.example/releases";
        }

        UrlOpener.open(components.context, externalLink);
    }

    /**
     * Opens "com.android.vending" pointed at this app.
     */
    public final boolean openStoreListing(View view) {
        String packageName = "dralalio.launcher";
        Intent marketIntent = IntentFactory.createMarketIntent(context, packageName);
        List<ResolveInfo> resInfos = context.getPackageManager()
                .queryIntentActivities(marketIntent, 0);

        // Only the first resolved activity whose package matches the store package is used; other
        // stores that handle the market intent are ignored.
        for (ResolveInfo resolveInfo : resInfos) {
            String marketPackage = resolveInfo.activityInfo.applicationInfo.packageName;

            if (Intrinsics.areEqual(marketPackage, "com.android.vending")) {
                marketIntent.setComponent(new ComponentName(marketPackage, resolveInfo.activityInfo.name));

                IntentFlags.apply(marketIntent, false);
                // Source bounds and transition options come from the tapped view when one is
                // given; a null view gives null bounds and the default options built from the
                // context.
                marketIntent.setSourceBounds(view == null ? null : ViewUtils.getBounds(view));

                Bundle options = TransitionOptions.INSTANCE.makeOptions(view);
                if (options == null) {
                    options = TransitionOptions.INSTANCE.makeDefaultOptions(context);
                }

                try {
                    context.startActivity(marketIntent, options);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show(context, R.string.error_app_not_available);
                } catch (Exception e) {
                    ErrorToast.show(context, R.string.error_unknown, e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * @see UpdatePromptController#requestSetDefaultLauncher
     */
    @Override
    public void onPeriodicCheck() {
        long millis = System.currentTimeMillis();
        // One day is 86,400,000 ms, which fits in an int, so the product does not overflow before
        // being widened to long.
        if (millis > lastCheckTime + 24 * 60 * 60 * 1000) {
            lastCheckTime = millis;

            updateAvailable = isUpdateRequired();
            if (updateAvailable) {
                // The update prompt is dispatched only when needed, while the default-launcher
                // request goes out on each passing check and is filtered by shouldShowPrompt.
                dispatcher.dispatch(PromptType.UPDATE_LAUNCHER, this);
            }
            requestSetDefaultLauncher();
        }
    }

    public static final class Companion {

    }

    /**
     * One changelog stage: version is the code it brings the user up to, predicate decides whether
     * it applies to the given components, and promptFactory builds its prompt. Being an inner
     * class, it reads and writes through the outer controller.
     */
    public final class VersionStep implements LauncherEventListener {

        public final int version;
        public final Function1<AppComponents, Boolean> predicate;
        public final Function2<VersionStep, PromptItem.PromptCallback, PromptItem> promptFactory;

        public VersionStep(
                int version,
                Function1<? super AppComponents, Boolean> predicate,
                Function2<? super VersionStep, ? super PromptItem.PromptCallback, PromptItem> promptFactory
        ) {
            this.version = version;
            // The unchecked casts narrow the wildcard function types to the exact types stored in
            // the fields.
            this.predicate = (Function1<AppComponents, Boolean>) predicate;
            this.promptFactory = (Function2<VersionStep, PromptItem.PromptCallback, PromptItem>) promptFactory;
        }

        /**
         * Stores this step's version as shown and moves on to the next changelog step.
         */
        public final void onAccepted(boolean isChangelogStep) {
            // Saving first raises the stored code, so the following showChangelogIfNeeded only
            // looks at steps above this version.
            saveChangelogVersion(version);
            UpdatePromptController updateController = UpdatePromptController.this;
            updateController.components.dispatcher.dispatch(PromptType.CHANGELOG, this);
            showChangelogIfNeeded();

            // Only about half of changelog acceptances register the one-shot listener, which
            // announces once on its next periodic check and then removes itself.
            if (isChangelogStep && Math.random() < 0.5) {
                PeriodicCheckListener listener = new PeriodicCheckListener() {
                    @Override
                    public void onPeriodicCheck() {
                        PromptAnnouncer.announce(updateController.components.scope, null, false);
                        updateController.components.appComponent.lifecycleCallbacks
                                .listeners.remove(this);
                    }

                    @Override
                    public void onPause() {
                    }
                };

                var lifecycleCallbacks = updateController.components.appComponent.lifecycleCallbacks;
                // Each call makes a new anonymous listener, so this contains check cannot find an
                // earlier one and the add always runs.
                if (!lifecycleCallbacks.listeners.contains(listener)) {
                    lifecycleCallbacks.listeners.add(listener);
                }
            }
        }

        @Override
        public boolean shouldShowPrompt(PromptType type) {
            if (!(type == PromptType.CHANGELOG)) {
                throw new IllegalArgumentException("Failed requirement.");
            } else {
                // Re-checked when the dispatcher asks, so a step whose version is no longer above
                // the stored code (for example after a later step was saved) is not shown.
                return predicate.invoke(components)
                        && version > components.preferences.getInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE",
                        495);
            }
        }

        @Override
        public PromptItem createPrompt(PromptType type, PromptItem.PromptCallback callback) {
            if (!(type == PromptType.CHANGELOG)) {
                throw new IllegalArgumentException("Failed requirement.");
            } else {
                // Passes this step to the factory so the built prompt can call onAccepted on the
                // step that made it.
                return promptFactory.invoke(this, callback);
            }
        }
    }
}
