/*
 * getContainerView returns the ViewGroup that a shown ad's view is added to.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * 广告容器，由调用方传入
 */
public interface AdContainer {
    ViewGroup getContainerView();
}
