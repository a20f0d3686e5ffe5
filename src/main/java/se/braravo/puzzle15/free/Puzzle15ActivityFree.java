/*
 * Free-edition activity that sets up the ad manager, builds the free dialog factory and manager,
 * and forwards lifecycle events to the ads. onCreate initializes the ad manager before the version
 * check. createDialogManager stores the manager that resumeDialog later calls, so resumeDialog
 * relies on createDialogManager having run first. Pause and destroy are passed on to the ad
 * manager after the base activity has handled them.
 */
package se.braravo.puzzle15.free;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import se.braravo.android.ads.AdManager2;
import se.braravo.android.gui.DialogManager;
import se.braravo.android.version.VersionManager;
import se.braravo.puzzle15.Puzzle15Activity;

public class Puzzle15ActivityFree extends Puzzle15Activity {
    /**
     * Typed as DialogManagerFree so that resumeDialog can call its dialogResumed method.
     */
    DialogManagerFree mDialogManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager2.getInstance().initialize(this, "ca-app-pub-0000000000000000~0000000000", "pub-0000000000000000",
                true, true, null);
        VersionManager.checkVersion(this, this, true);
    }

    @Override
    public DialogManager createDialogManager(ViewAnimator viewAnimator, FrameLayout gameLayout){
        ViewGroup dialogLayout = getMainView();
        ViewGroup popupLayout = (ViewGroup)dialogLayout.findViewById(R.id.popupParent);
        DialogFactoryFree dialogFactory = new DialogFactoryFree(this, getGameContext(), dialogLayout, popupLayout);
        // getMainView() is the same layout as dialogLayout; the manager receives it as its dialog
        // layout and looks up its banner container there.
        mDialogManager = new DialogManagerFree(this, viewAnimator, gameLayout, getMainView(), dialogFactory, getGameContext());

        // The DialogManager is used as the GameController.
        getGameContext().setGameController(mDialogManager);

        // Adds an empty view on top of the game layout.
        View clickBlocker = new View(this);
        // Added last, so it becomes the topmost child of the game layout.
        gameLayout.addView(clickBlocker);
        return mDialogManager;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager2.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager2.getInstance().destroy();
    }

    @Override
    protected void resumeDialog() {
        super.resumeDialog();
        // Ads resume after the base class resumes the dialog, and dialogResumed then settles
        // consent and the banner.
        AdManager2.getInstance().resume();
        mDialogManager.dialogResumed();


    }
}
