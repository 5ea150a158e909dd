/*
 * Declares something that, once activated with a listener and a start point, reports presses,
 * releases, taps, drag starts and drag positions in x and y until it is deactivated.
 */
package com.cynonex.gwais.widght;

import android.graphics.Point;
import android.support.annotation.NonNull;

public interface Dragger {

    void activate(@NonNull DragListener listener, @NonNull Point startPosition); //激活拽

    void deactivate();//停用拽

    void enableDebugMode(boolean enableDebugMode);//启用调试模式

    interface DragListener {

        void onPress(float x, float y);

        void onReleasedAt(float x, float y);

        void onTap();

        void onDragStart(float x, float y);

        void onDragTo(float x, float y);
    }
}
