/*
 * Advances the loading animation once per RefreshTask tick: it raises the water by 0.9 px, moves
 * the five wave points to the new level and invalidates the view. When the level passes the top,
 * it resets everything to the bottom and flips the text fade direction. All the state it changes
 * lives in LoadingDialogView's package-private fields. It needs onMeasure to have built the points
 * and onDraw to have stored a canvas.
 */
package com.sylezo.ljyh.widget;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;

class WaveHandler extends Handler {
    final LoadingDialogView owner;

    WaveHandler(LoadingDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // 波点的位置改变
        owner.waterLevel -= 0.9f;

        if (owner.waterLevel < 0) {
            // 初始化
            owner.waterLevel = owner.viewHeight;
            // Order matters here. needsReset must be true before initWavePoints so that the old
            // points are replaced, not appended to. segmentIndex returns to 0 so the trough's
            // shifts start over, and fillUp flips so AlphaHandler fades the other way on the next
            // climb.
            owner.cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            owner.wavePath.rewind();
            owner.needsReset = true;
            owner.initWavePoints();
            owner.segmentIndex = 0;
            owner.running = true;
            owner.fillUp = !owner.fillUp;
        } else {

            // Points 0, 1, 3 and 4 keep their x and follow the level at the same offsets
            // initWavePoints uses; only point 2, the trough, also moves sideways.
            for (int i = 0; i < 5; i++) {
                switch (i % 5) {
                    // 根据水位改变各波纹点的高度
                    case 0:
                        owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX());
                        owner.wavePoints.get(i).setY(owner.waterLevel - owner.amplitude);
                        break;
                    case 1:
                        owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX());
                        owner.wavePoints.get(i).setY(owner.waterLevel - owner.amplitude / 0.9f);

                        break;
                    case 2:// 第三个点即波谷的点，随水位分段左右摆动
                        // As the risen fraction crosses 10, 20, 30, 40, 50, 70 and 75 % of the
                        // height, the trough shifts once by segmentOffsets[segmentIndex],
                        // alternating left and right; the index check stops a shift from repeating
                        // within a band. With width 200 (offsets 100 and 111) and a start x of
                        // 125, the trough goes to 25, 136, 36, 147, 47, 158 and 58. At 90 %
                        // segmentIndex resets to 0 without moving x.
                        if (owner.waterLevel > owner.viewHeight - owner.viewHeight * 0.1f) {
                            owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX());
                            owner.segmentIndex = 0;
                        } else if (owner.waterLevel > owner.viewHeight - owner.viewHeight * 0.2f) {
                            if (owner.segmentIndex == 0) {
                                owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX() - owner.segmentOffsets[owner.segmentIndex]);
                            }
                            owner.segmentIndex = 1;
                        } else if (owner.waterLevel > owner.viewHeight - owner.viewHeight * 0.3f) {
                            if (owner.segmentIndex == 1) {
                                owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX() + owner.segmentOffsets[owner.segmentIndex]);
                            }
                            owner.segmentIndex = 2;
                        } else if (owner.waterLevel > owner.viewHeight - owner.viewHeight * 0.4f) {
                            if (owner.segmentIndex == 2) {
                                owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX() - owner.segmentOffsets[owner.segmentIndex]);
                            }
                            owner.segmentIndex = 3;
                        } else if (owner.waterLevel > owner.viewHeight - owner.viewHeight * 0.5f) {
                            if (owner.segmentIndex == 3) {
                                owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX() + owner.segmentOffsets[owner.segmentIndex]);
                            }
                            owner.segmentIndex = 4;
                        } else if (owner.waterLevel > owner.viewHeight - owner.viewHeight * 0.7f) {
                            if (owner.segmentIndex == 4) {
                                owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX() - owner.segmentOffsets[owner.segmentIndex]);
                            }
                            owner.segmentIndex = 5;
                        } else if (owner.waterLevel > owner.viewHeight - owner.viewHeight * 0.75f) {
                            if (owner.segmentIndex == 5) {
                                owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX() + owner.segmentOffsets[owner.segmentIndex]);
                            }
                            owner.segmentIndex = 6;
                        } else if (owner.waterLevel > owner.viewHeight - owner.viewHeight * 0.9f) {
                            if (owner.segmentIndex == 6) {
                                owner.wavePoints.get(i).setX(owner.wavePoints.get(i)
                                        .getX() - owner.segmentOffsets[owner.segmentIndex]);
                            }
                            owner.segmentIndex = 7;
                        } else {
                            owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX());
                            owner.segmentIndex = 0;
                        }
                        // The trough's y is the level itself, lower on screen than the other four
                        // points.
                        owner.wavePoints.get(i).setY(owner.waterLevel);
                        break;
                    case 3:
                        owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX());
                        owner.wavePoints.get(i).setY(owner.waterLevel - owner.amplitude);
                        break;
                    case 4:
                        owner.wavePoints.get(i).setX(owner.wavePoints.get(i).getX());
                        owner.wavePoints.get(i).setY(owner.waterLevel - owner.amplitude / 1.2f);
                        break;
                    default:
                        break;
                }
            }
        }
        // 刷新view
        owner.invalidate();
    }
}
