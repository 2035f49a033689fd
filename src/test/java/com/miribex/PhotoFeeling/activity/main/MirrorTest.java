/*
 * Tests the mirror tool in three ways. One test drives the editor from the bottom bar through
 * accept and checks that the square result shows the photo's red left half beside its mirror
 * image. Another parses each bundled template's PuzzleInfo.xml, lays a cell-coded photo out
 * through FragmentView and reads back which photo cell lands in each output cell. The last checks
 * that broken XML sets the parse-failed flag.
 */
package com.miribex.PhotoFeeling.activity.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.resource.manager.FragmentPuzzleManager;
import com.miribex.PhotoFeeling.resource.res.PuzzleRes;
import com.miribex.PhotoFeeling.view.mirror.FragmentView;
import com.miribex.PhotoFeeling.view.mirror.Puzzle;
import com.miribex.PhotoFeeling.view.mirror.PuzzleParser;
import com.miribex.PhotoFeeling.widget.ClickedIdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.miribex.PhotoFeeling.Editor.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {

	/** Bottom item 18 opens the mirror on m2_1; button 1 switches to m1_1; accept hands the collage back. */
	@Test
	public void mirrorLeftHalfFromBottomBarThroughAccept() throws Exception {
		MainActivity main = open(writePhoto(300, 200, Color.RED, Color.BLUE));
		Bitmap before = shown(main);
		bottom(main, ClickedIdConfig.BOTTOM_MIRROR);
		final MirrorActivity mirror = (MirrorActivity) main.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_layout);
		// await polls this until mPuzzle is set, and each poll advances the main looper so the
		// delayed template step can run; button 1 is tapped only once the first template is in
		// place.
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The template is applied 10 ms after the photo is decoded.
				ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
				return mirror.mPuzzle != null;
			}
		});
		tap(main.findViewById(R.id.btn_mirror_1));
		tap(main.findViewById(R.id.accept));

		Bitmap result = awaitResult(main, before);
		int size = result.getWidth();
		// The collage is square whatever the photo's 300x200 shape, so one side length serves both
		// axes below.
		assertEquals(size, result.getHeight());
		// m1_1 shows the left (red) half on the left and its mirror image on the right.
		for (int x = 0; x < size / 2; x += size / 16) {
			for (int y = 0; y < size; y += size / 4) {
				assertTrue(near(result.getPixel(x, y), Color.RED, 16));
				// Column x and column size - 1 - x sit at equal distances from the two edges, so
				// matching within 8 shows the right half is the left half flipped.
				assertTrue(near(result.getPixel(x, y), result.getPixel(size - 1 - x, y), 8));
			}
		}
	}

	/**
	 * Each template on a 4x4 grid of cells numbered 0..F row by row: which cell of the photo each
	 * cell of the square shows, so both the part taken and the flip are checked.
	 */
	@Test
	public void templatesParseAndLayOutTheirMirrors() throws Exception {
		String[][] expected = {
				{"m1_1", "0110 4554 8998 CDDC"},
				{"m1_2", "3223 7667 BAAB FEEF"},
				{"m2_1", "0123 4567 4567 0123"},
				{"m2_2", "CDEF 89AB 89AB CDEF"},
				{"m3_1", "0110 4554 4554 0110"},
				{"m3_2", "FEEF BAAB BAAB FEEF"},
		};
		Bitmap photo = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 160; y++) {
			for (int x = 0; x < 160; x++) {
				// Column x / 40 sets red to 0, 80, 160 or 240 and row y / 40 sets green the same
				// way, so every 40x40 cell has its own colour.
				photo.setPixel(x, y, Color.rgb(x / 40 * 80, y / 40 * 80, 128));
			}
		}
		FragmentPuzzleManager manager = new FragmentPuzzleManager(RuntimeEnvironment.getApplication());
		for (String[] template : expected) {
			PuzzleRes res = (PuzzleRes) manager.getRes(template[0]);
			Puzzle puzzle = PuzzleParser.parse(RuntimeEnvironment.getApplication().getAssets()
					.open(res.getPuzzlePath() + "PuzzleInfo.xml"));
			assertFalse(template[0], puzzle.getParseFailed());
			List<Bitmap> photos = new ArrayList<Bitmap>();
			List<Uri> uris = new ArrayList<Uri>();
			// Each piece of the template gets the same photo with a null uri.
			for (int i = 0; i < puzzle.getPhotoPuzzlePieceArray().size(); i++) {
				photos.add(photo);
				uris.add(null);
			}
			FragmentView view = new FragmentView(RuntimeEnvironment.getApplication(), null);
			view.setPhotos(photos, uris, false);
			view.setPuzzle(puzzle);
			Bitmap out = view.getCollageBitmap(160);
			StringBuilder cells = new StringBuilder();
			// 20, 60, 100 and 140 are the centres of the four 40-pixel cells, away from the seams.
			for (int y = 20; y < 160; y += 40) {
				for (int x = 20; x < 160; x += 40) {
					int c = out.getPixel(x, y);
					// red / 80 + green / 80 * 4 recovers the cell number: red 160 and green 80
					// give 2 + 4 = 6, printed as the hex digit 6, and cells 10 to 15 print as A to
					// F.
					cells.append(Integer.toHexString(Color.red(c) / 80 + Color.green(c) / 80 * 4).toUpperCase());
				}
				cells.append(' ');
			}
			assertEquals(template[0], template[1], cells.toString().trim());
		}
	}

	@Test
	public void malformedTemplatesFailToParse() throws Exception {
		// The strings are, in order, unclosed tags, a rect with three numbers, a piece with no
		// rect, and a rect holding a letter.
		String[] bad = {
				"<puzzle><piece rect=\"0,0,1,1\" photoRect=\"0,0,1,1\">",
				"<puzzle><piece rect=\"0,0,1\" photoRect=\"0,0,1,1\" /></puzzle>",
				"<puzzle><piece photoRect=\"0,0,1,1\" /></puzzle>",
				"<puzzle><piece rect=\"0,0,a,1\" photoRect=\"0,0,1,1\" /></puzzle>",
		};
		for (String xml : bad) {
			assertTrue(xml, PuzzleParser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getParseFailed());
		}
	}
}
