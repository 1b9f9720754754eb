/*
 * Decodes Layer III frames in two stages. decodeFrame, on the caller's thread, parses the side
 * info and appends the main data to a reservoir that keeps bytes of earlier frames. It then
 * Huffman-decodes, requantizes and applies joint stereo into each channel worker's current
 * AudioBuffer set, one buffer per granule. Each AudioDataThread then calls processChannel, which
 * runs hybrid and synthesis and writes its samples, interleaved, into pcm; the last channel to
 * fill its share triggers outputPCM. bufferLock guards pos and writing, outputLock guards the
 * frame counters, and interrupt sets closing and wakes every waiter.
 */
package com.calnoto.medialib.util.mp3decoder;

import unnamed.AudioBuffer;
import unnamed.AudioDataThread;

/**
 * MPEG-1/2/2.5 Layer III decoder (ISO 11172-3, ISO 13818-3). The decoding thread reads the side
 * info, scale factors and Huffman data, requantizes and applies the stereo modes. One
 * AudioDataThread per channel then reorders, antialiases, runs the IMDCT and the polyphase
 * synthesis and writes its samples, interleaved, into a PCM buffer that goes to the sink every
 * GROUP frames.
 */
public class Layer3 extends AbstractLayer {

	/** Frames per PCM write. */
	private static final int GROUP = 4;

	/**
	 * Huffman code trees of the standard tables 0-15, 16 (16-23), 24 (24-31) and count1 table A,
	 * in pre-order: '.' is a node whose 0 branch comes first, two hex digits a leaf x * 16 + y.
	 */
	private static final String[] CODES = {
		null,
		"...11011000",
		"......220212.212011.011000",
		"......220212.21201011.0100",
		null,
		"........33233231..1303.3022..1221.022011.011000",
		".......330323.3230.1331..220212..212001.11.1000",
		"..........5545.5453.3544..255215..51.0534.50.4333...244214.4140....0423.3203.1331..302212..21.02"
		+ "2011.011000",
		"...........55544553..354425..520515..51.3443..503324...421441..0440.2332....1331.033022.0220.122"
		+ "111..011000",
		".........554535.53.5405..4425.5215..5134.43.5004...2442.3340.1441...233213.31.0330...220212.2120"
		+ "..1101.1000",
		"...........7767.7657..756647..7456.6537...7346..555463.2772....640770.62.4535..06.534417...71.36"
		+ "26...255215.51.3443..1661.60.0550.....2442.3304.1441..4023.3203..1331.3022...1221.022011.011000",
		"..........7767.7675..6647.74.5755...566537.7346....4554.355327.72.6407..71.1770..3663.60.4425..."
		+ "..52051562..260616..61.5134..50.4333.2442.....1441.0440.2332.1331...03302221..12.022011..011000",
		"..........776776.5775..6647.7465..5637..735527...7246.6417..71.0770.3663....4554.44.0605.2662..6"
		+ "1.1660..3553.2552....1551.3443...500424.4214..3341.2332.....40033013.3122.1221....02200011.0110",
		"...................fefcfdedff.efdf..eecf.debf...fbce.dc.afe9.ecdd....facdbe.eb9f..f9ea.bddb....8"
		+ "ff8.cc.ae9e..8e.7f7ef7..da.adbc..cbf66f....e85f.9dd9..f5e7.acbb...4ff4..cae6f3.3f.8dd8....2ff2.."
		+ "6e9c0f...c95eab..7dd74e....c8d63e.b9.9baa.1ff1....f0.bae5..e48c.6de3..e2.2e0e.1ee1....e05d.d57c."
		+ ".c74d.8bb8...d49a.a96c.c63d......d37b2d.d21d..b7.5cc5..997ac3....a7974bd1..0dd0.8aa8....4cc4.6bb"
		+ "6.3c2c..c25b..b5891c.....c1.980c.c0.b46a...a6793b.b3.885a...2b.a569.a4.7887..94.7776b2...1bb1..0"
		+ "bb0.964a...3aa3.5995.2aa2.....1aa1..0a68a0...864993..3958.8567...2992..577538..83.6647..7456.657"
		+ "3...1991..0990.4884...72.466428.8218......372717.71.5507...7036.6345..5426.6235..81.0880..1661.0"
		+ "660.....534425.5205.1551...3443.5024..423314....41.0440..233213..3103.3022..1221.0220..11011000",
		null,
		".............ffef.fedf.ee.fdcf...fcde.edbf.fb.ceec...ddaf.fabe..ebcd.dc9f....f9ea.bddb..8ff8.cc9"
		+ "e...e97f.f7ad..dabc.6f.ae0f....cbf6..8ee8.5f9d..f57e.e7ac...cabb..d98d4f..f43f.f3d8.....e62f.f2."
		+ "6ef0..1ff1.9cc9...5eab.bae5..7dd7.4ee4....8cc8.3e6d..d6e3.9bb9...2eaa.e21e..e1.0ee0.5dd5......7c"
		+ "c7.4d8b.d4.b89a...a96c.c63d.d3d2....2d0d1d.7bb7..d1.5cd0.c58a....a84c.c46b..b6.990c.3cc3...7aa7."
		+ "a6.c00b.c2.2c5b......b51c.8998..c14b.b46a...3b79b3..9788.2b5a...b2.a51b.b1.b069...964a.a478..873"
		+ "aa3....5995.2aa2..1aa1..0aa068...8649.9439..93.7709.5885......2967.7692.91.1990...4884.5775..388"
		+ "3.6647...2882.1881...7408.8056..6537.7346....2772.6417..5571..077036...6345.5426..6216..066035.."
		+ "...61.5344.2552..1551..055034...4324.4233.41.1404...2332..400313..313022....1221.022011..011000",
		"...........effe.dffd..cffc.bffb..af.fa9f..f9f88f...7ff7.6ff6ff....5ff54f.f4f3..f0.3f......ce.ecd"
		+ "dde.e9.ead9.ee.edeb..becd..dcdbae...cc.adda..7eacca...c97d5ebdf2....2f0f1f.f1.....9e.bccb..8ee8."
		+ "9de7...bb8d.d86e.e69c....abba.e5d7.4e.e48c..c83e.6d.d69b.....b9aae1.d4.b8a9..7b.b7d0e3...0ee0.5d"
		+ "d5..7cc7.4d8b.......9a6c.c63d..5cc50d...8aa8.994c..b67a3c....5b891c.c0.9879.e2.2e1e....d32d.d2d1"
		+ "..3b.97881d...c46b.c3a7.2c.c2b5.....c10c.4bb4..6aa6b3...5aa52b.b21b...b1.0bb0..6996.4aa4...7887a"
		+ "3..3a592a........9568a1..867794...495767a2..1a.0aa0..3993.5885...2992..760919..91.9048..8475.388"
		+ "3.....662882..477418..8180..085637...73.6546.2772...64550717....71.7036..6345.5426..6216.61.0660"
		+ "...53.3544.2552.51.1505......3443.5024..423314..41.0440.2332..1331..033022..1221.0220..11011000",
		"........effe.dffd..cffc.bffb..fa.af9f.f9f8....8f7ff7.6ff6..5ff5.4ff4....3ff3.2ff2..f1.1ff0...0f."
		+ ".eede.edce...ecdd.beeb..cddc.aeea....bddb.cc9e..e9ad.dabc...cb8e.e89d..d97e.e7acff.........cabb."
		+ "8dd8...0ee00de6...6e9cc9.5eba...e5.ab7d.d7e4..8cc8..4e2e3e....6dd6.e39b..b9aa.e21e...e15d.d57c.."
		+ "c74d.8bb8.....d49a.a96c..c63d.d32d...d21d.7bb7..d15c.c58a....a899.4cc4..6bb6..d00c3c...c37a.a72c"
		+ "..c25b.b51c......8998.c14b...c00b3b..b00a1a..b4.6aa6..7997..a00990...b388..2b5ab2...a51b.b169.96"
		+ "a4.....4a7887.3aa3..5995.2aa2...a168.8677..4994.3993......5885.2967..7692.1991...4884.5775..3883"
		+ ".6628....8218.4774..81.0880.5665...17.077073..372772....4664.5571..3663.4554...2662.1661...06603"
		+ "5.5344.......2552.15.0550.51.3443..2442.3314...41.0440.2332.1331....03302212.21.0220..1101.1000",
		"......0b0f.0d0e..070509..0603.0a0c..0201.040800",
	};
	/**
	 * Trees are indexed by table number. Tables 17-23 share tree 16 and 25-31 share tree 24, and
	 * they differ only in LINBITS. Slots 0, 4 and 14 stay null.
	 */
	private static final int[][] TREE = new int[32][];
	private static final int[] TREE_A;
	/**
	 * Extra magnitude bits read after a value of 15; only tables 16 and up have any.
	 */
	private static final int[] LINBITS = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 6, 8, 10, 13, 4, 5, 6, 7, 8, 9, 11, 13 };

	/** Scale factor band starts per sample rate (RATES order), long and short blocks. */
	private static final int[][] SFB_L = new int[9][], SFB_S = new int[9][];
	/**
	 * Added per long band to the scale factor when preflag is set.
	 */
	private static final int[] PRETAB = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 3, 3, 3, 2, 0 };
	/**
	 * MPEG-1 bit widths indexed by sfCompress: row 0 for the lower bands, row 1 for the upper
	 * bands.
	 */
	private static final int[][] SLEN = { { 0, 0, 0, 0, 3, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4 }, { 0, 1, 2, 3, 0, 1, 2, 3, 1, 2, 3, 1, 2, 3, 2, 3 } };
	/** MPEG-2 scale factors per partition: [table][long, short, mixed][partition] */
	private static final int[][][] NR_SFB = { { { 6, 5, 5, 5 }, { 9, 9, 9, 9 }, { 6, 9, 9, 9 } },
			{ { 6, 5, 7, 3 }, { 9, 9, 12, 6 }, { 6, 9, 12, 6 } }, { { 11, 10, 0, 0 }, { 18, 18, 0, 0 }, { 15, 18, 0, 0 } },
			{ { 7, 7, 7, 0 }, { 12, 12, 12, 0 }, { 6, 15, 12, 0 } }, { { 6, 6, 6, 3 }, { 12, 9, 9, 6 }, { 6, 12, 9, 6 } },
			{ { 8, 8, 5, 0 }, { 15, 12, 9, 0 }, { 6, 18, 9, 0 } } };
	/** Synthesis window D[0..256] times 65536; the rest follows by symmetry. */
	private static final int[] WINDOW = { 0, -1, -1, -1, -1, -1, -1, -2, -2, -2, -2, -3, -3, -4, -4, -5, -5, -6, -7, -7, -8, -9, -10, -11, -13,
			-14, -16, -17, -19, -21, -24, -26, -29, -31, -35, -38, -41, -45, -49, -53, -58, -63, -68, -73, -79, -85, -91, -97, -104, -111, -117,
			-125, -132, -139, -147, -154, -161, -169, -176, -183, -190, -196, -202, -208, 213, 218, 222, 225, 227, 228, 228, 227, 224, 221, 215,
			208, 200, 189, 177, 163, 146, 127, 106, 83, 57, 29, -2, -36, -72, -111, -153, -197, -244, -294, -347, -401, -459, -519, -581, -645,
			-711, -779, -848, -919, -991, -1064, -1137, -1210, -1283, -1356, -1428, -1498, -1567, -1634, -1698, -1759, -1817, -1870, -1919,
			-1962, -2001, -2032, -2057, -2075, -2085, -2087, -2080, -2063, 2037, 2000, 1952, 1893, 1822, 1739, 1644, 1535, 1414, 1280, 1131,
			970, 794, 605, 402, 185, -45, -288, -545, -814, -1095, -1388, -1692, -2006, -2330, -2663, -3004, -3351, -3705, -4063, -4425,
			-4788, -5153, -5517, -5879, -6237, -6589, -6935, -7271, -7597, -7910, -8209, -8491, -8755, -8998, -9219, -9416, -9585, -9727,
			-9838, -9916, -9959, -9966, -9935, -9863, -9750, -9592, -9389, -9139, -8840, -8492, -8092, -7640, -7134, 6574, 5959, 5288, 4561,
			3776, 2935, 2037, 1082, 70, -998, -2122, -3300, -4533, -5818, -7154, -8540, -9975, -11455, -12980, -14548, -16155, -17799, -19478,
			-21189, -22929, -24694, -26482, -28289, -30112, -31947, -33791, -35640, -37489, -39336, -41176, -43006, -44821, -46617, -48390,
			-50137, -51853, -53534, -55178, -56778, -58333, -59838, -61289, -62684, -64019, -65290, -66494, -67629, -68692, -69679, -70590,
			-71420, -72169, -72835, -73415, -73908, -74313, -74630, -74856, -74992, 75038 };
	/**
	 * All of these are filled once in the static block. POW43 covers every magnitude the Huffman
	 * data can yield: 15 plus 13 linbits gives at most 15 + 8191 = 8206.
	 */
	private static final float[] D = new float[512], NMAT = new float[64 * 32], COS36 = new float[36 * 18], COS12 = new float[12 * 6],
			WIN_S = new float[12], CS = new float[8], CA = new float[8], POW43 = new float[8207];
	/**
	 * Long windows by block type. WIN[2] stays zero and is never read, because short blocks use
	 * WIN_S.
	 */
	private static final float[][] WIN = new float[4][36];

	static {
		// One long table is shared by RATES indexes 3, 5, 6 and 7, as s16 is for the short bands.
		int[] l22 = { 0, 6, 12, 18, 24, 30, 36, 44, 54, 66, 80, 96, 116, 140, 168, 200, 238, 284, 336, 396, 464, 522, 576 };
		int[] s16 = { 0, 4, 8, 12, 18, 26, 36, 48, 62, 80, 104, 134, 174, 192 };
		// Each long table has 23 boundaries ending at 576, so band b spans l[b] up to l[b + 1].
		// The short tables end at 192, the length of one window.
		int[][] l = { { 0, 4, 8, 12, 16, 20, 24, 30, 36, 44, 52, 62, 74, 90, 110, 134, 162, 196, 238, 288, 342, 418, 576 },
				{ 0, 4, 8, 12, 16, 20, 24, 30, 36, 42, 50, 60, 72, 88, 106, 128, 156, 190, 230, 276, 330, 384, 576 },
				{ 0, 4, 8, 12, 16, 20, 24, 30, 36, 44, 54, 66, 82, 102, 126, 156, 194, 240, 296, 364, 448, 550, 576 }, l22,
				{ 0, 6, 12, 18, 24, 30, 36, 44, 54, 66, 80, 96, 114, 136, 162, 194, 232, 278, 332, 394, 464, 540, 576 }, l22, l22, l22,
				{ 0, 12, 24, 36, 48, 60, 72, 88, 108, 132, 160, 192, 232, 280, 336, 400, 476, 566, 568, 570, 572, 574, 576 } };
		int[][] s = { { 0, 4, 8, 12, 16, 22, 30, 40, 52, 66, 84, 106, 136, 192 }, { 0, 4, 8, 12, 16, 22, 28, 38, 50, 64, 80, 100, 126, 192 },
				{ 0, 4, 8, 12, 16, 22, 30, 42, 58, 78, 104, 138, 180, 192 }, { 0, 4, 8, 12, 18, 24, 32, 42, 56, 74, 100, 132, 174, 192 },
				{ 0, 4, 8, 12, 18, 26, 36, 48, 62, 80, 104, 136, 180, 192 }, s16, s16, s16,
				{ 0, 8, 16, 24, 36, 52, 72, 96, 124, 160, 162, 164, 166, 192 } };
		System.arraycopy(l, 0, SFB_L, 0, 9);
		System.arraycopy(s, 0, SFB_S, 0, 9);
		for (int t = 1; t < 16; t++)
			if (CODES[t] != null)
				TREE[t] = tree(CODES[t]);
		// CODES[16] and CODES[17] hold the trees for 16 and 24, and CODES[18] holds the count1
		// table.
		TREE[16] = tree(CODES[16]);
		TREE[24] = tree(CODES[17]);
		for (int t = 17; t < 32; t++)
			if (t != 24)
				TREE[t] = TREE[t < 24 ? 16 : 24];
		TREE_A = tree(CODES[18]);
		// WINDOW gives the first 257 taps. The other half mirrors them, negated except at
		// multiples of 64: D[511] = -D[1], but D[448] = D[64].
		for (int i = 0; i < 257; i++) {
			float v = WINDOW[i] / 65536f;
			D[i] = v;
			if (i != 0)
				D[512 - i] = (i & 63) != 0 ? -v : v;
		}
		// N[i][k] = cos((16 + i)(2k + 1)π/64), the matrixing of the synthesis filterbank.
		for (int i = 0; i < 64; i++)
			for (int k = 0; k < 32; k++)
				NMAT[i * 32 + k] = (float) Math.cos((16 + i) * (2 * k + 1) * Math.PI / 64);
		for (int i = 0; i < 36; i++) {
			// Maps 18 spectral lines to 36 outputs; COS12 below maps 6 lines to 12 outputs.
			for (int k = 0; k < 18; k++)
				COS36[i * 18 + k] = (float) Math.cos(Math.PI / 72 * (2 * i + 1 + 18) * (2 * k + 1));
			float w = (float) Math.sin(Math.PI / 36 * (i + 0.5));
			// normal, start (long rise, short fall) and stop (mirrored) windows
			WIN[0][i] = w;
			// The start window rises over 0-17, stays flat over 18-23, falls over 24-29 and is
			// zero after that.
			WIN[1][i] = i < 18 ? w : i < 24 ? 1 : i < 30 ? (float) Math.sin(Math.PI / 12 * (i - 18 + 0.5)) : 0;
			// The stop window is zero over 0-5, rises over 6-11, stays flat over 12-17 and then
			// falls along the long sine.
			WIN[3][i] = i < 6 ? 0 : i < 12 ? (float) Math.sin(Math.PI / 12 * (i - 6 + 0.5)) : i < 18 ? 1 : w;
		}
		for (int i = 0; i < 12; i++) {
			for (int k = 0; k < 6; k++)
				COS12[i * 6 + k] = (float) Math.cos(Math.PI / 24 * (2 * i + 1 + 6) * (2 * k + 1));
			WIN_S[i] = (float) Math.sin(Math.PI / 12 * (i + 0.5));
		}
		// CS = 1/sqrt(1 + c²) and CA = c/sqrt(1 + c²); for example, c = -0.6 gives CS ≈ 0.857 and
		// CA ≈ -0.514.
		double[] c = { -0.6, -0.535, -0.33, -0.185, -0.095, -0.041, -0.0142, -0.0037 };
		for (int i = 0; i < 8; i++) {
			CS[i] = (float) (1 / Math.sqrt(1 + c[i] * c[i]));
			CA[i] = (float) (c[i] / Math.sqrt(1 + c[i] * c[i]));
		}
		for (int i = 0; i < POW43.length; i++)
			POW43[i] = (float) Math.pow(i, 4.0 / 3);
	}

	/** Array form of a tree: a node holds the index of its 1 branch, a leaf -1 - value. */
	private static int[] tree(String s) {
		// Sized by the string length. That is enough, since each node takes one character and each
		// leaf two.
		int[] t = new int[s.length()];
		// at[0] is the read position in the string, and at[1] is the next free slot.
		node(s, new int[2], t);
		return t;
	}

	private static int node(String s, int[] at, int[] t) {
		// Slots are given out in pre-order, so a node's 0 branch is always the slot right after
		// it.
		int me = at[1]++;
		if (s.charAt(at[0]) == '.') {
			at[0]++;
			node(s, at, t);
			// A node stores its 1 branch's slot, which is always above 0. A leaf stores -1 -
			// value, which is always negative, and that is how huff tells them apart.
			t[me] = node(s, at, t);
		} else {
			// x is in the high nibble and y in the low one. count1 leaves use bits 3 down to 0 as
			// the four values.
			t[me] = -1 - Integer.parseInt(s.substring(at[0], at[0] + 2), 16);
			at[0] += 2;
		}
		return me;
	}

	/** Side info of one granule of one channel. */
	private static final class Granule {
		/**
		 * part23 is the granule's main data length in bits. region1 and region2 are the spectral
		 * indexes where the big value table changes. count1 selects the count1 table.
		 */
		int part23, bigValues, gain, sfCompress, blockType, preflag, sfScale, count1, region1, region2;
		boolean mixed;
		/**
		 * table[2] is set to 0 for window switching granules but never used, because region2 is
		 * 576 there.
		 */
		final int[] table = new int[3], subGain = new int[3];
	}

	/**
	 * A frame holds 2 granules in MPEG-1 and 1 in MPEG-2 and 2.5, so 1152 or 576 samples per
	 * channel.
	 */
	private final int granules;
	/**
	 * side reads the side info straight from the frame. main is the reservoir, and each frame's
	 * main data is appended to it.
	 */
	private final BitStream side = new BitStream(0, 0), main = new BitStream(4096, 8);
	/**
	 * Indexed by granule, then channel; two channels are allocated even for mono.
	 */
	private final Granule[][] info = new Granule[2][2];
	/**
	 * scfsi[c][k] is 1 when granule 1 reuses granule 0's scale factors of band group k (MPEG-1
	 * only).
	 */
	private final int[][] scfsi = new int[2][4];
	/**
	 * Scale factors per channel: long bands at 0..21, short band b window w at 22 + 3b + w. isMax
	 * holds the illegal intensity position of each (7 for MPEG-1).
	 */
	private final int[][] sf = new int[2][61], isMax = new int[2][61];
	/**
	 * quant is shared because each granule is requantized right after its Huffman decode.
	 * nonZero[c] is one past the last non-zero value of channel c's latest granule, and stereo
	 * reads it for the right channel.
	 */
	private final int[] quant = new int[576], nonZero = new int[2];

	/**
	 * One worker per channel. They are started in the constructor, and close waits until each
	 * reports markChannelFinished.
	 */
	private final AudioDataThread[] workers;
	/**
	 * Channel c's samples start at byte 2c and step by 2 * channels bytes.
	 */
	private final byte[] pcm;
	/** Next write position of each channel in pcm. */
	private final int[] pos = { 0, 2 };
	/**
	 * bufferLock guards pos and writing between workers. outputLock guards queued, outputs and
	 * finished, and decodeFrame and close wait on it.
	 */
	private final Object bufferLock = new Object(), outputLock = new Object();
	/**
	 * Set by interrupt or by a lost wait, and never cleared; a closing layer decodes and writes
	 * nothing more.
	 */
	private volatile boolean closing;
	/**
	 * True while one worker writes pcm outside the lock, so that a second worker completing the
	 * group cannot write it again.
	 */
	private boolean writing;
	/** Frames handed to the workers, PCM groups written, workers ended. */
	private int queued, outputs, finished;

	// per channel state of the workers
	private final float[][] overlap = new float[2][576], hybrid = new float[2][576], z = new float[2][36], v = new float[2][1024];
	/**
	 * Start of the newest 64 values in each channel's circular 1024-value V buffer.
	 */
	private final int[] vOffset = new int[2];

	public Layer3(int header, IAudio audio) {
		super(header, audio);
		granules = version == 0 ? 2 : 1;
		for (int g = 0; g < 2; g++)
			for (int c = 0; c < 2; c++)
				info[g][c] = new Granule();
		// For example, 4 frames * 2 granules * 576 samples * 2 channels * 2 bytes = 18432 bytes
		// for MPEG-1 stereo, or 4608 for MPEG-2 mono.
		pcm = new byte[GROUP * granules * 576 * channels * 2];
		workers = new AudioDataThread[channels];
		for (int c = 0; c < channels; c++) {
			workers[c] = new AudioDataThread(this, c, (byte) 0);
			workers[c].start();
		}
	}

	/**
	 * How many AudioBuffers processChannel finds in a set, one per granule.
	 */
	public static int getBufferCount(Layer3 l) {
		return l.granules;
	}

	public static Object getBufferLock(Layer3 l) {
		return l.bufferLock;
	}

	public static Object getOutputLock(Layer3 l) {
		return l.outputLock;
	}

	/** Called under the output lock by the worker that wrote a group. */
	public static void markOutputReady(Layer3 l) {
		// Each group written frees GROUP slots of the 16-frame ring that decodeFrame waits on.
		l.outputs++;
	}

	/** Called under the output lock by each worker as it ends. */
	public static void markChannelFinished(Layer3 l) {
		// close waits until this reaches channels. Once any worker has ended, decodeFrame stops
		// waiting.
		l.finished++;
	}

	@Override
	public int getFrameSamples() {
		return granules * 576;
	}

	@Override
	public int getBufferSize() {
		return pcm.length;
	}

	/** The channel's share of the PCM buffer is full and waits to be written. */
	public boolean isEndOfBuffer(int ch) {
		// Always false when closing, so a waiting worker wakes and returns.
		return !closing && pos[ch] >= pcm.length;
	}

	/**
	 * Writes the buffer once every channel has filled its share: the last one to get there does,
	 * outside the lock (the others wait in processChannel meanwhile).
	 */
	@Override
	public int outputPCM() {
		synchronized (bufferLock) {
			// -1 tells the caller to stop.
			if (closing)
				return -1;
			// A channel still short of its share means the group is not complete yet.
			for (int c = 0; c < channels; c++)
				if (pos[c] < pcm.length)
					return 0;
			// Another worker is already writing this group.
			if (writing)
				return 0;
			writing = true;
		}
		try {
			// The write runs outside the lock so a slow sink does not hold bufferLock. Workers
			// still cannot overwrite pcm, because every pos stays at the end until the reset
			// below.
			audio.write(pcm, 0, pcm.length);
		} catch (RuntimeException e) {
			// A throwing sink stops the whole layer, and AbstractDecoder rethrows failure after
			// cleanup.
			failure = e;
			interrupt();
			return -1;
		}
		synchronized (bufferLock) {
			writing = false;
			// Put each channel back at its first interleaved sample.
			for (int c = 0; c < channels; c++)
				pos[c] = 2 * c;
		}
		return pcm.length;
	}

	/** Worker side: one frame of channel ch, from spectrum to PCM. */
	public static void processChannel(Layer3 l, AudioBuffer[] set, int ch) throws InterruptedException {
		int p;
		synchronized (l.bufferLock) {
			// Wait while this channel's share is full and not yet written; interrupt's notifyAll
			// also ends the wait.
			while (l.isEndOfBuffer(ch))
				l.bufferLock.wait();
			if (l.closing)
				return;
			// Take the position under the lock, then synthesize without it; only this channel's
			// worker moves pos[ch].
			p = l.pos[ch];
		}
		// The granules write one after another, so one frame adds 576 * granules samples to this
		// channel's share.
		for (int g = 0; g < l.granules; g++) {
			l.hybrid(set[g], ch);
			p = l.synthesis(ch, p);
		}
		synchronized (l.bufferLock) {
			// Once every channel reaches pcm.length, outputPCM can write.
			l.pos[ch] = p;
		}
	}

	@Override
	public void interrupt() {
		// closing is set before the notifies, so woken waiters see it.
		closing = true;
		synchronized (bufferLock) {
			bufferLock.notifyAll();
		}
		synchronized (outputLock) {
			outputLock.notifyAll();
		}
	}

	@Override
	public void close(boolean flush) {
		// Without flush the layer is interrupted first, so processChannel and outputPCM stop at
		// their next check.
		if (!flush)
			interrupt();
		for (int c = 0; c < channels; c++)
			AudioDataThread.release(workers[c], !flush);
		try {
			synchronized (outputLock) {
				// Wait until every worker has ended.
				while (finished < channels)
					outputLock.wait();
			}
		} catch (InterruptedException e) {
			// An interrupted wait skips the final flush.
			return;
		}
		// the frames of an unfinished group
		int n = (queued - GROUP * outputs) * granules * 576 * channels * 2;
		// Frames queued since the last full group are still in pcm. For example, 10 frames queued
		// with 2 groups written leaves 2 frames: 2 * 2 * 576 * 2 * 2 = 9216 bytes for MPEG-1
		// stereo.
		if (flush && failure == null && n > 0) {
			try {
				audio.write(pcm, 0, n);
			} catch (RuntimeException e) {
				failure = e;
			}
		}
	}

	@Override
	public void decodeFrame(byte[] b, int off, int len) {
		try {
			// This blocks the reading thread until output catches up. It stops waiting once a
			// worker has ended or the layer is closing, since no more groups will be written then.
			synchronized (outputLock) {
				// ring of 16 frames per worker: the slot filled next must have been written out
				while (queued >= GROUP * outputs + 16 && finished == 0 && !closing)
					outputLock.wait();
			}
		} catch (InterruptedException e) {
			// A lost wait is treated like a close.
			closing = true;
		}
		if (closing)
			return;
		// Refresh mode, extension and CRC flag for this frame; channels stays as the constructor
		// set it.
		setHeader((b[off] & 0xFF) << 24 | (b[off + 1] & 0xFF) << 16 | (b[off + 2] & 0xFF) << 8 | b[off + 3] & 0xFF);
		// Side info follows the header and the optional 2-byte CRC: 17 bytes for MPEG-1 mono or 32
		// for stereo, and 9 or 17 bytes otherwise.
		int nch = channels, p = off + (crc ? 6 : 4), sideLen = version == 0 ? (nch == 1 ? 17 : 32) : nch == 1 ? 9 : 17;
		// Negative only for a frame too short to hold its side info.
		int mainLen = off + len - p - sideLen;
		AudioBuffer[][] set = new AudioBuffer[nch][];
		// These are the sets the workers will process next; this method fills their xr.
		for (int c = 0; c < nch; c++)
			set[c] = AudioDataThread.getCurrentBuffer(workers[c]);
		boolean ok = mainLen >= 0;
		if (ok) {
			side.feed(b, p);
			// main_data_begin: how many bytes back in the reservoir this frame's main data starts.
			int begin = side.getBits9(version == 0 ? 9 : 8);
			// Private bits, which are skipped.
			side.skipBits(version == 0 ? (nch == 1 ? 5 : 3) : nch);
			if (version == 0)
				for (int c = 0; c < nch; c++)
					for (int k = 0; k < 4; k++)
						scfsi[c][k] = side.get1Bit();
			for (int g = 0; g < granules; g++)
				for (int c = 0; c < nch; c++)
					readSideInfo(info[g][c]);
			// Reservoir bytes not yet read, counted before this frame's data is added.
			int have = main.getSize() - main.getBytePos();
			main.append(b, p + sideLen, mainLen);
			// start is the bit where this frame's own bytes begin, and at steps back by
			// main_data_begin; a begin of 100 puts it 800 bits earlier.
			int start = (main.getSize() - mainLen) * 8, at = start - begin * 8;
			// too little kept from earlier frames (the stream was cut in): the frame stays silent
			ok = begin <= have;
			try {
				for (int g = 0; ok && g < granules; g++) {
					for (int c = 0; c < nch; c++) {
						Granule gi = info[g][c];
						// Each granule's data starts where the previous one's part23 ended, so
						// reposition whether huffman stopped short of that point or ran past it.
						seek(at);
						scaleFactors(gi, c, g);
						// at + part23 is the bit where this granule's Huffman data must end.
						huffman(gi, at + gi.part23, c);
						requantize(gi, c, set[c][g]);
						at += gi.part23;
					}
					// Joint stereo needs both channels, so it runs once both are requantized,
					// using the right channel's side info.
					if (nch == 2 && mode == 1)
						stereo(info[g][1], set[0][g].xr, set[1][g].xr);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// Corrupt side info or Huffman data indexed past a table; the frame becomes silent
				// instead of ending the stream.
				ok = false;
			}
			// After a good frame the reader is left past the used bits. After a bad one it is left
			// at this frame's own bytes, so the next frame can still look back into them.
			seek(ok ? at : start);
		}
		// A bad or unreachable frame still goes to the workers as silence, so the frame count and
		// the groups stay aligned.
		if (!ok)
			for (int c = 0; c < nch; c++)
				for (int g = 0; g < granules; g++)
					java.util.Arrays.fill(set[c][g].xr, 0);
		// Hand each filled set to its channel's worker.
		for (int c = 0; c < nch; c++)
			AudioDataThread.getNextBuffer(workers[c]);
		// close's final flush and decodeFrame's wait both count on this.
		queued++;
	}

	private void readSideInfo(Granule g) {
		int[] sl = SFB_L[rateIndex];
		g.part23 = side.getBits17(12);
		// bigValues counts pairs; 288 pairs fill all 576 lines.
		g.bigValues = Math.min(side.getBits9(9), 288);
		g.gain = side.getBits9(8);
		// 4 bits in MPEG-1, or 9 in MPEG-2, where scaleFactors splits it further.
		g.sfCompress = side.getBits9(version == 0 ? 4 : 9);
		// Window switching flag.
		if (side.get1Bit() == 1) {
			g.blockType = side.getBits9(2);
			g.mixed = side.get1Bit() == 1;
			g.table[0] = side.getBits9(5);
			g.table[1] = side.getBits9(5);
			g.table[2] = 0;
			for (int w = 0; w < 3; w++)
				g.subGain[w] = side.getBits9(3);
			// The regions are implicit here. At 44100 Hz in MPEG-1, both 3 * SFB_S[0][3] and sl[8]
			// give 36.
			g.region1 = g.blockType == 2 ? 3 * SFB_S[rateIndex][3] : sl[8];
			g.region2 = 576;
		} else {
			g.blockType = 0;
			g.mixed = false;
			for (int i = 0; i < 3; i++) {
				g.table[i] = side.getBits9(5);
				g.subGain[i] = 0;
			}
			int r0 = side.getBits9(4), r1 = side.getBits9(3);
			// The counts are in bands: r0 = 7 and r1 = 7 put region1 at sl[8] and region2 at
			// sl[16]. Index 22 caps region2 at 576.
			g.region1 = sl[r0 + 1];
			g.region2 = sl[Math.min(r0 + r1 + 2, 22)];
		}
		// In MPEG-2 preflag comes from sfCompress and is set in scaleFactors.
		g.preflag = version == 0 ? side.get1Bit() : 0;
		g.sfScale = side.get1Bit();
		g.count1 = side.get1Bit();
	}

	private void seek(int bit) {
		main.bytePos = bit >> 3;
		main.bitPos = bit & 7;
	}

	/**
	 * A zero width reads nothing and gives 0. Widths above 9 need the 17-bit reader.
	 */
	private int bits(int n) {
		return n == 0 ? 0 : n <= 9 ? main.getBits9(n) : main.getBits17(n);
	}

	private void scaleFactors(Granule g, int c, int gr) {
		int[] s = sf[c], max = isMax[c];
		// 0 is long, 1 is pure short, and 2 is mixed; in MPEG-2 it also selects the NR_SFB row.
		int type = g.blockType == 2 ? (g.mixed ? 2 : 1) : 0;
		if (version == 0) {
			// For example, sfCompress 14 gives 4 bits for each lower band and 2 for each upper
			// band.
			int slen1 = SLEN[0][g.sfCompress], slen2 = SLEN[1][g.sfCompress];
			if (type == 0) {
				// bands 0-5, 6-10, 11-15, 16-20; the second granule may reuse the first's (scfsi)
				for (int k = 0, b = 0; k < 4; k++)
					for (int end = k == 0 ? 6 : 6 + 5 * k; b < end; b++)
						if (gr == 0 || scfsi[c][k] == 0)
							s[b] = bits(k < 2 ? slen1 : slen2);
			} else {
				// Mixed blocks code 8 long bands first, then the short bands from band 3.
				if (type == 2)
					for (int b = 0; b < 8; b++)
						s[b] = bits(slen1);
				// Short bands 0-5 use slen1 and 6-11 use slen2. Band 12 has no coded factor, and
				// its entries are never written, so they stay 0.
				for (int b = type == 2 ? 3 : 0; b < 12; b++)
					for (int w = 0; w < 3; w++)
						s[22 + 3 * b + w] = bits(b < 6 ? slen1 : slen2);
			}
			// In MPEG-1 an intensity position of 7 is illegal in every band.
			java.util.Arrays.fill(max, 7);
			return;
		}
		// MPEG-2: the right channel of intensity stereo codes its lengths differently
		int n = g.sfCompress, t;
		int[] slen = new int[4];
		// For the intensity coded right channel, half of sfCompress picks table sets 3-5. segment
		// reads the dropped low bit as the intensity step.
		if (c == 1 && mode == 1 && (modeExtension & 1) != 0) {
			n >>= 1;
			if (n < 180) {
				// For example, n = 100 gives slen 2, 4 and 4 with table set 3.
				slen[0] = n / 36; slen[1] = n % 36 / 6; slen[2] = n % 6; t = 3;
			} else if (n < 244) {
				n -= 180; slen[0] = n >> 4; slen[1] = n >> 2 & 3; slen[2] = n & 3; t = 4;
			} else {
				n -= 244; slen[0] = n / 3; slen[1] = n % 3; t = 5;
			}
		} else if (n < 400) {
			// For example, sfCompress 300 gives 300 >> 4 = 18, so slen0 = 3 and slen1 = 3, and the
			// low bits 12 give slen2 = 3 and slen3 = 0.
			slen[0] = (n >> 4) / 5; slen[1] = (n >> 4) % 5; slen[2] = (n & 15) >> 2; slen[3] = n & 3; t = 0;
		} else if (n < 500) {
			n -= 400; slen[0] = (n >> 2) / 5; slen[1] = (n >> 2) % 5; slen[2] = n & 3; t = 1;
		} else {
			// The top range implies preflag, since MPEG-2 has no preflag bit.
			n -= 500; slen[0] = n / 3; slen[1] = n % 3; t = 2; g.preflag = 1;
		}
		int[] nr = NR_SFB[t][type];
		// in order: long bands (6 of them when mixed), then short bands from 0 (3 when mixed)
		for (int k = 0, i = 0; k < 4; k++)
			for (int j = 0; j < nr[k]; j++, i++) {
				// Long factors go to index i. Short ones go to 22 + i, shifted by 3 when mixed, so
				// the first short factor lands at band 3 window 0, index 31.
				int at = type == 0 || type == 2 && i < 6 ? i : 22 + i + (type == 2 ? 3 : 0);
				s[at] = bits(slen[k]);
				// The largest slen-bit value marks a band as not intensity coded; slen 3 gives 7.
				max[at] = (1 << slen[k]) - 1;
			}
	}

	private int huffman(Granule g, int end, int c) {
		// Returns one past the last non-zero value and also keeps that in nonZero[c].
		int[] q = quant;
		int big = g.bigValues * 2, i = 0;
		for (; i < big; i += 2) {
			// Below region1 table[0] is used, below region2 table[1], and after that table[2].
			int t = g.table[i < g.region1 ? 0 : i < g.region2 ? 1 : 2], x = 0, y = 0;
			// Table 0 codes nothing, so the pair stays zero and reads no bits.
			if (t != 0) {
				int val = huff(TREE[t]), lin = LINBITS[t];
				x = val >> 4;
				y = val & 15;
				// A 15 is extended by linbits before its sign bit; table 24 reads 4 more bits, so
				// 15 + 9 = 24.
				if (lin > 0 && x == 15)
					x += bits(lin);
				if (x != 0 && main.get1Bit() == 1)
					x = -x;
				if (lin > 0 && y == 15)
					y += bits(lin);
				if (y != 0 && main.get1Bit() == 1)
					y = -y;
			}
			q[i] = x;
			q[i + 1] = y;
		}
		// count1 region: quadruples of -1, 0, 1 until the granule's bits are used up
		while (i <= 572 && main.getBytePos() * 8 + main.bitPos < end) {
			// count1 table B is 4 bits read inverted, while table A walks TREE_A.
			int val = g.count1 == 1 ? 15 - main.getBits9(4) : huff(TREE_A);
			for (int k = 0; k < 4; k++) {
				// Bit 3 is the first value of the quadruple and bit 0 the last.
				int a = val >> 3 - k & 1;
				// Only non-zero values carry a sign bit.
				q[i + k] = a != 0 && main.get1Bit() == 1 ? -a : a;
			}
			i += 4;
		}
		// A quadruple that ended past the granule's bits is dropped, but only if one was read at
		// all.
		if (main.getBytePos() * 8 + main.bitPos > end && i > big)
			i -= 4;
		// Zero the rest so values from an earlier granule do not linger.
		java.util.Arrays.fill(q, i, 576, 0);
		// Trailing zeros are trimmed, so requantize and stereo know where the data really ends.
		while (i > 0 && q[i - 1] == 0)
			i--;
		return nonZero[c] = i;
	}

	private int huff(int[] t) {
		int n = 0;
		// A 0 bit goes to the next slot and a 1 bit to the stored slot, until a leaf is reached.
		while (t[n] > 0)
			n = main.get1Bit() == 0 ? n + 1 : t[n];
		return -1 - t[n];
	}

	/** xr = sign * |q|^(4/3) * 2^(gain/4 - scale factor terms), band by band. */
	private void requantize(Granule g, int c, AudioBuffer out) {
		int[] s = sf[c], sl = SFB_L[rateIndex], ss = SFB_S[rateIndex];
		float[] xr = out.xr;
		// For example, gain 210 with scale factor 0 gives 2^0, so xr = |q|^(4/3); each step of
		// sfScale halves or quarters the amplitude further.
		double base = 0.25 * (g.gain - 210), mul = g.sfScale == 1 ? 1 : 0.5;
		int nz = nonZero[c], i = 0;
		out.blockType = g.blockType;
		out.mixedBlock = g.mixed;
		// Long blocks use long bands over the whole spectrum, and mixed blocks only over the first
		// 36 lines.
		if (g.blockType != 2 || g.mixed)
			for (int b = 0; b < 22 && i < nz && (g.blockType != 2 || sl[b] < 36); b++)
				i = band(xr, i, sl[b + 1], nz, base - mul * (s[b] + g.preflag * PRETAB[b]));
		// Each short band's three windows come one after another, width lines each; every subblock
		// gain step lowers a window by a factor of 4.
		if (g.blockType == 2)
			for (int b = g.mixed ? 3 : 0; b < 13 && i < nz; b++)
				for (int w = 0, width = ss[b + 1] - ss[b]; w < 3; w++)
					i = band(xr, i, i + width, nz, base - 2 * g.subGain[w] - mul * s[22 + 3 * b + w]);
		// Past the last non-zero value, or past the last band, the spectrum is zero.
		java.util.Arrays.fill(xr, i, 576, 0);
	}

	private int band(float[] xr, int from, int to, int nz, double exp) {
		// Lines at or above nz are written as 0; returning to lets bands chain.
		float f = (float) Math.pow(2, exp);
		for (int[] q = quant; from < to; from++) {
			int a = from < nz ? q[from] : 0;
			xr[from] = a < 0 ? -POW43[-a] * f : POW43[a] * f;
		}
		return to;
	}

	/**
	 * Joint stereo of one granule, in coded order. Bands of the right channel above its last
	 * non-zero value are intensity coded when that is on; the other bands are mid/side when that
	 * is on.
	 */
	private void stereo(Granule g, float[] l, float[] r) {
		// ms is mode extension bit 1 and is bit 0.
		boolean ms = (modeExtension & 2) != 0, is = (modeExtension & 1) != 0;
		int[] sl = SFB_L[rateIndex], ss = SFB_S[rateIndex];
		// Intensity may apply only at or above the right channel's last non-zero line.
		int nz = nonZero[1];
		if (g.blockType != 2) {
			// Band 21 reuses band 20's position, since only bands 0-20 carry long scale factors.
			for (int b = 0; b < 22; b++)
				segment(g, l, r, sl[b], sl[b + 1] - sl[b], is && sl[b] >= nz ? Math.min(b, 20) : -1, ms);
			return;
		}
		int first = g.mixed ? 3 : 0;
		int[] last = new int[3];
		// For each window, the highest band with a non-zero right value; intensity starts above
		// it.
		for (int w = 0; w < 3; w++) {
			last[w] = first - 1;
			// Searches down from the top and stops at the first hit; last[w] stays first - 1 when
			// the window is all zero.
			for (int b = 12; b >= first && last[w] < first; b--)
				for (int k = 3 * ss[b] + w * (ss[b + 1] - ss[b]), e = k + ss[b + 1] - ss[b]; k < e; k++)
					if (r[k] != 0) {
						last[w] = b;
						break;
					}
		}
		// The long part of a mixed block uses intensity only when all three right windows are zero
		// and the band is past nz.
		if (g.mixed)
			for (int b = 0; sl[b] < 36; b++)
				segment(g, l, r, sl[b], sl[b + 1] - sl[b], is && last[0] < first && last[1] < first && last[2] < first && sl[b] >= nz ? b : -1, ms);
		// Band 12 reuses band 11's position, as band 12 has no scale factor.
		for (int b = first; b < 13; b++)
			for (int w = 0, width = ss[b + 1] - ss[b]; w < 3; w++)
				segment(g, l, r, 3 * ss[b] + w * width, width, is && b > last[w] ? 22 + 3 * Math.min(b, 11) + w : -1, ms);
	}

	private void segment(Granule g, float[] l, float[] r, int from, int n, int sfIndex, boolean ms) {
		// -1 marks a band that is not intensity coded.
		int p = sfIndex < 0 ? -1 : sf[1][sfIndex];
		// A position equal to isMax means no intensity, so mid/side applies instead when it is on.
		if (p >= 0 && p != isMax[1][sfIndex]) {
			float kl, kr;
			if (version == 0) {
				// For example, p = 3 gives t = 1, so each channel gets half of l.
				double t = Math.tan(p * Math.PI / 12);
				kl = (float) (t / (1 + t));
				kr = (float) (1 / (1 + t));
			} else {
				// Odd p lowers the left channel and even p the right. For example, p = 2 with io =
				// sqrt(0.5) gives kl = 1 and kr ≈ 0.707.
				double io = (g.sfCompress & 1) != 0 ? Math.sqrt(0.5) : Math.pow(0.5, 0.25);
				kl = p % 2 == 1 ? (float) Math.pow(io, (p + 1) / 2) : 1;
				kr = p % 2 == 1 ? 1 : (float) Math.pow(io, p / 2);
			}
			for (int i = from; i < from + n; i++) {
				// r is derived from l, so it must be written before l is scaled.
				r[i] = l[i] * kr;
				l[i] *= kl;
			}
		} else if (ms)
			for (int i = from; i < from + n; i++) {
				// l = (m + s)/√2 and r = (m - s)/√2.
				float m = l[i], s = r[i];
				l[i] = (m + s) * 0.70710677f;
				r[i] = (m - s) * 0.70710677f;
			}
	}

	/** Reorder (short blocks), antialias, IMDCT with overlap-add and frequency inversion. */
	private void hybrid(AudioBuffer buf, int ch) {
		// o carries each line's second IMDCT half over to the next granule of this channel.
		float[] x = buf.xr, o = overlap[ch], out = hybrid[ch], zz = z[ch];
		int type = buf.blockType;
		boolean mixed = buf.mixedBlock;
		if (type == 2) {
			// coded band by band and window by window; the IMDCT wants the 3 windows of a line together
			int[] ss = SFB_S[rateIndex];
			// out is free scratch here, because all 576 entries are rewritten below before use.
			float[] t = out;
			// A mixed block keeps its first 36 lines, the two long subbands, in place.
			int b0 = mixed ? 3 : 0, start = 3 * ss[b0];
			for (int b = b0; b < 13; b++)
				for (int w = 0, width = ss[b + 1] - ss[b]; w < 3; w++)
					for (int k = 0; k < width; k++)
						t[3 * (ss[b] + k) + w] = x[3 * ss[b] + w * width + k];
			System.arraycopy(t, start, x, start, 576 - start);
		}
		// Butterflies across each subband boundary. Pure short blocks get none, and mixed blocks
		// only the first boundary.
		for (int sb = 1, n = type != 2 ? 32 : mixed ? 2 : 0; sb < n; sb++)
			for (int i = 0; i < 8; i++) {
				// a walks down from the last line of subband sb - 1, and d walks up from the first
				// line of sb.
				int a = 18 * sb - 1 - i, d = 18 * sb + i;
				float u = x[a], w = x[d];
				x[a] = u * CS[i] - w * CA[i];
				x[d] = w * CS[i] + u * CA[i];
			}
		for (int sb = 0; sb < 32; sb++) {
			// The two lowest subbands of a mixed block are long and use the normal window.
			int bt = mixed && sb < 2 ? 0 : type, base = 18 * sb;
			if (bt == 2) {
				// The three short IMDCTs land at offsets 6, 12 and 18 and overlap; the rest of the
				// 36 stays zero.
				java.util.Arrays.fill(zz, 0);
				for (int w = 0; w < 3; w++)
					for (int i = 0; i < 12; i++) {
						float sum = 0;
						for (int k = 0; k < 6; k++)
							sum += x[base + 3 * k + w] * COS12[i * 6 + k];
						zz[6 + 6 * w + i] += sum * WIN_S[i];
					}
			} else
				for (int i = 0; i < 36; i++) {
					float sum = 0;
					for (int k = 0; k < 18; k++)
						sum += x[base + k] * COS36[i * 18 + k];
					zz[i] = sum * WIN[bt][i];
				}
			// Add the saved tail to the first half, then keep this second half for the next
			// granule.
			for (int i = 0; i < 18; i++) {
				float s = zz[i] + o[base + i];
				o[base + i] = zz[18 + i];
				// Odd time slots of odd subbands are negated, and the output is laid out slot by
				// slot for synthesis.
				out[i * 32 + sb] = (sb & i & 1) != 0 ? -s : s;
			}
		}
	}

	/** Polyphase synthesis of 18 time slots; writes 16-bit samples at p, every channels-th one. */
	private int synthesis(int ch, int p) {
		float[] s = hybrid[ch], vv = v[ch];
		for (int t = 0; t < 18; t++) {
			// Move back 64 in the 1024 ring, wrapping with & 1023.
			int off = vOffset[ch] = vOffset[ch] - 64 & 1023;
			// 32 subband samples of slot t become 64 V values.
			for (int i = 0; i < 64; i++) {
				float sum = 0;
				for (int k = 0; k < 32; k++)
					sum += NMAT[i * 32 + k] * s[t * 32 + k];
				vv[off + i] = sum;
			}
			for (int j = 0; j < 32; j++, p += 2 * channels) {
				float sum = 0;
				// Each output sample j sums 16 windowed V values taken from 8 blocks of 128.
				for (int i = 0; i < 8; i++)
					sum += vv[off + i * 128 + j & 1023] * D[i * 64 + j] + vv[off + i * 128 + 96 + j & 1023] * D[i * 64 + 32 + j];
				// For example, 1.2 scales to 39322 and is clamped to 32767.
				int a = Math.round(sum * 32768);
				a = a > 32767 ? 32767 : a < -32768 ? -32768 : a;
				// Low byte first, at this channel's interleaved position.
				pcm[p] = (byte) a;
				pcm[p + 1] = (byte) (a >> 8);
			}
		}
		// The position after the last sample written, for the next granule or frame.
		return p;
	}
}
