package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.miribex.PhotoFeeling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.miribex.PhotoFeeling.Editor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {

	@Test
	public void probe() throws Exception {
		for (int p : new int[] {0, -1, 100}) {
			MainActivity main = open(writePhoto(40, 20, Color.RED, Color.BLUE));
			Bitmap before = shown(main);
			bottom(main, 17);
			System.out.println("PROBE view " + main.findViewById(R.id.img_main).getWidth());
			if (p == -2) tap(main.findViewById(R.id.img_whitebg));
			if (p >= 0) {
				SeekBar bar = (SeekBar) main.findViewById(R.id.seekBarBlur);
				bar.setProgress(p);
				shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
			}
			tap(main.findViewById(R.id.accept));
			Bitmap after = awaitResult(main, before);
			System.out.println("PROBE " + p + " " + after.getWidth() + "x" + after.getHeight());
			for (int y : new int[] {3, 20}) {
				StringBuilder sb = new StringBuilder("PROBE y" + y + ":");
				for (int x = 0; x < 40; x += 1) sb.append(String.format(" %06x", after.getPixel(x, y) & 0xffffff));
				System.out.println(sb);
			}
		}
	}
}
