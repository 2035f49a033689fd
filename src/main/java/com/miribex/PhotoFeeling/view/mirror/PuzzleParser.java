package com.miribex.PhotoFeeling.view.mirror;

import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads PuzzleInfo.xml:
 * <pre>
 * &lt;puzzle&gt;
 *     &lt;piece rect="0,0,0.5,1" photoRect="0,0,0.5,1" /&gt;
 *     &lt;piece rect="0.5,0,1,1" photoRect="0,0,0.5,1" flipX="true" /&gt;
 * &lt;/puzzle&gt;
 * </pre>
 * rect and photoRect are "left,top,right,bottom" fractions (see PhotoPuzzlePiece); flipX, flipY
 * and blur are optional and false when absent. A file that is not well-formed (cut off ones too),
 * or a piece with a missing or bad rect, gives a Puzzle whose getParseFailed() is true.
 */
public class PuzzleParser {

	public static Puzzle parse(InputStream in) throws IOException {
		Puzzle puzzle = new Puzzle();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser detect it from the document.
			parser.setInput(in, null);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				// Only <piece> tags are read; the root and any other tags are passed over.
				if (event == XmlPullParser.START_TAG && "piece".equals(parser.getName())) {
					RectF rect = parseRect(parser, "rect");
					RectF photoRect = parseRect(parser, "photoRect");
					// parseBoolean is true only for "true" in any letter case; a missing attribute
					// is null, which gives false.
					boolean flipX = Boolean.parseBoolean(parser.getAttributeValue(null, "flipX"));
					boolean flipY = Boolean.parseBoolean(parser.getAttributeValue(null, "flipY"));
					boolean isBlur = Boolean.parseBoolean(parser.getAttributeValue(null, "blur"));
					puzzle.getPhotoPuzzlePieceArray().add(new PhotoPuzzlePiece(rect, photoRect, flipX, flipY, isBlur));
				}
				event = parser.next();
			}
			// The pull parser ends a cut-off file without complaint, leaving its tags open.
			if (parser.getDepth() > 0) {
				puzzle.setParseFailed(true);
			}
		} catch (XmlPullParserException e) {
			puzzle.setParseFailed(true);
		} catch (NumberFormatException e) {
			puzzle.setParseFailed(true);
		} finally {
			// The stream is closed in every case, so the caller cannot reuse it.
			in.close();
		}
		// The result is never null; callers check getParseFailed.
		return puzzle;
	}

	/**
	 * "left,top,right,bottom" -> RectF, e.g. "0.5,0,1,1" is the right half.
	 */
	private static RectF parseRect(XmlPullParser parser, String name) throws XmlPullParserException {
		String value = parser.getAttributeValue(null, name);
		// split drops trailing empty strings, so "0,0,1," has three parts and fails the count.
		String[] parts = value == null ? new String[0] : value.split(",");
		if (parts.length != 4) {
			throw new XmlPullParserException("bad " + name + ": " + value, parser, null);
		}
		// trim allows spaces such as "0, 0, 1, 1". The values are not range-checked.
		return new RectF(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()),
				Float.parseFloat(parts[2].trim()), Float.parseFloat(parts[3].trim()));
	}
}
