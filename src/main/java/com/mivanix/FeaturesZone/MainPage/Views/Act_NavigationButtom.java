/*
 * Declares the callbacks a page uses to drive the main screen's menu.
 */
package com.mivanix.FeaturesZone.MainPage.Views;

public class Act_NavigationButtom {
    public interface onNavigationState {
        void MenuFloating(boolean ShowHide);

        void tangle();
    }
}
