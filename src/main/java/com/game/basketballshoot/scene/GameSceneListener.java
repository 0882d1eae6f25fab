package com.game.basketballshoot.scene;

import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

/**
 * Takes the canvas's fade completions and layer draws for the game scene.
 */
class GameSceneListener implements CCCanvas.CompletionListener, CCCanvas.DrawListener {
    private final CCGameScene scene;

    GameSceneListener(CCGameScene scene) {
        this.scene = scene;
    }

    /**
     * A finished fade-in enables the back key and starts the round, or the tutorial when it is
     * active; a finished fade-out goes on in onFadeComplete.
     */
    @Override
    public void onActionComplete(CCActionType type) {
        if (type == CCActionType.FadeInFromBlack) {
            scene.backKeyEnabled = true;
            scene.setState(scene.tutorialActive ? 8 : 1);
        } else {
            scene.onFadeComplete();
        }
    }

    @Override
    public void onDraw(int layer) {
        scene.touchAreaTip.draw(layer);
    }
}
