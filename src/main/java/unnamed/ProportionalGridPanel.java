/*
 * Lays out components on a GridBagLayout whose column widths and row heights are computed up front
 * from a fixed panel size. setSizes or setProportionalSizes turn fixed, flexible (negative) or
 * fractional sizes into pixels, add an invisible rigid area to every cell to hold them, and record
 * them in columnWidths and rowHeights. Components added after that take the recorded size of the
 * cells they span, so sizes are best set before content is added. Every cell gets the gap as an
 * inset on each side, so neighbouring cells sit 2*gap apart; margins or flushEdges replace the gap
 * on outer edges, and availableSpace subtracts the same insets before space is shared out.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;

// Grid panel whose cells are sized from fixed or proportional column and row sizes.
public class ProportionalGridPanel extends JPanel {
	/**
	 * Computed pixel sizes, one Integer per column or row, filled by the size methods and read by
	 * placeComponent and the span getters.
	 */
	private final Vector columnWidths = new Vector(), rowHeights = new Vector();
	/**
	 * width and height stay -1 with the no-argument constructor; gap is the inset given to each
	 * side of every cell.
	 */
	protected int width = -1, height = -1, gap = 4;
	/**
	 * A negative margin means the gap is used on that outer edge.
	 */
	private int topMargin = -1, bottomMargin = -1, leftMargin = -1, rightMargin = -1;
	/**
	 * When true, outer edges get no inset and the margins are ignored.
	 */
	private boolean flushEdges = false;
	/**
	 * Zeroes every inset placeComponent sets; availableSpace does not read it.
	 */
	public boolean noInsets = false;
	/**
	 * Grid size from the last size call, used only to spot bottom and right edges; while both are
	 * -1 only top and left edges are recognised.
	 */
	private int columnCount = -1, rowCount = -1;
	/**
	 * false skips resolveSizes in setSizes; setProportionalSizes never reads it.
	 */
	private boolean proportional = true;

	/**
	 * Leaves width and height at -1; only the constructors taking a size set them.
	 */
	public ProportionalGridPanel() {
		this.setLayout(new GridBagLayout());
		this.setAlignmentX(0.0F);
		this.setAlignmentY(0.0F);
	}

	/**
	 * Preferred, minimum and maximum size are all fixed to width by height, the space the size
	 * methods share out.
	 */
	public ProportionalGridPanel(int width, int height) {
		this.setLayout(new GridBagLayout());
		this.setAlignmentX(0.0F);
		this.setAlignmentY(0.0F);
		this.setPreferredSize(new Dimension(width, height));
		this.setMaximumSize(new Dimension(width, height));
		this.setMinimumSize(new Dimension(width, height));
		this.gap = 4;
		this.width = width;
		this.height = height;
	}

	public ProportionalGridPanel(int width, int height, int gap) {
		this.setLayout(new GridBagLayout());
		this.setAlignmentX(0.0F);
		this.setAlignmentY(0.0F);
		this.setPreferredSize(new Dimension(width, height));
		this.setMaximumSize(new Dimension(width, height));
		this.setMinimumSize(new Dimension(width, height));
		this.gap = gap;
		this.width = width;
		this.height = height;
	}

	/**
	 * flushEdges is set first; the rest matches the three-argument constructor.
	 */
	public ProportionalGridPanel(int width, int height, int gap, boolean flushEdges) {
		this.flushEdges = flushEdges;
		this.setLayout(new GridBagLayout());
		this.setAlignmentX(0.0F);
		this.setAlignmentY(0.0F);
		this.setPreferredSize(new Dimension(width, height));
		this.setMaximumSize(new Dimension(width, height));
		this.setMinimumSize(new Dimension(width, height));
		this.gap = gap;
		this.width = width;
		this.height = height;
	}

	/**
	 * Read when later components are placed and later sizes computed; ignored while flushEdges is
	 * on.
	 */
	public final void setMargins(int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
		this.topMargin = topMargin;
		this.bottomMargin = bottomMargin;
		this.leftMargin = leftMargin;
		this.rightMargin = rightMargin;
	}

	public final void disableProportional() {
		this.proportional = false;
	}

	private void placeComponent(Component component, int gridx, int gridy, int gridwidth, int gridheight, GridBagConstraints constraints) {
		// Sizes are forced only when the start column and row already have recorded sizes; the
		// span's size comes from getColumnWidth and getRowHeight.
		if(this.columnWidths.size() > gridx && this.rowHeights.size() > gridy) {
			component.setPreferredSize(new Dimension(this.getColumnWidth(gridx, gridx + gridwidth - 1), this.getRowHeight(gridy, gridy + gridheight - 1)));
			component.setMinimumSize(new Dimension(this.getColumnWidth(gridx, gridx + gridwidth - 1), this.getRowHeight(gridy, gridy + gridheight - 1)));
			component.setMaximumSize(new Dimension(this.getColumnWidth(gridx, gridx + gridwidth - 1), this.getRowHeight(gridy, gridy + gridheight - 1)));
		}

		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.fill = GridBagConstraints.BOTH;
		// Each side starts at gap; the branches below replace it only on the grid's outer edges.
		int top = this.gap;
		int bottom = this.gap;
		int right = this.gap;
		int left = this.gap;

		if(flushEdges) {
			if(gridy == 0)
				top = 0;
			if(gridy + gridheight == this.rowCount)
				bottom = 0;
			if(gridx == 0)
				left = 0;
			if(gridx + gridwidth == this.columnCount)
				right = 0;
		} else {
			// A margin applies only when it is 0 or more, and a component spanning to the last row
			// or column counts as touching that edge.
			if(gridy == 0 && this.topMargin >= 0)
				top = this.topMargin;
			if(gridy + gridheight == this.rowCount && this.bottomMargin >= 0)
				bottom = this.bottomMargin;
			if(gridx == 0 && this.leftMargin >= 0)
				left = this.leftMargin;
			if(gridx + gridwidth == this.columnCount && this.rightMargin >= 0) {
				right = this.rightMargin;
			}
		}
		if(noInsets) {
			constraints.insets = new Insets(0, 0, 0, 0);
		} else {
			// Insets takes top, left, bottom, right in that order.
			constraints.insets = new Insets(top, left, bottom, right);
		}
		super.add(component, constraints);
	}

	public final void addComponent(Component component, int x, int y, int gridWidth, int gridHeight) {
		placeComponent(component, x, y, gridWidth, gridHeight, new PaddedConstraints());
	}

	public final void addComponent(Component component, int x, int y) {
		PaddedConstraints paddedConstraints = new PaddedConstraints();
		// A fresh PaddedConstraints has gridwidth and gridheight 1, so this fills one cell; its
		// 4-pixel insets are replaced in placeComponent.
		placeComponent(component, x, y, paddedConstraints.gridwidth, paddedConstraints.gridheight, paddedConstraints);
	}

	public final void addHorizontalSpacer(int x) {
		// A zero-size rigid area in row 0 with weightx 1, so GridBagLayout gives column x any
		// spare width.
		Component component = Box.createRigidArea(new Dimension(0, 0));
		GridBagConstraints constraints;
		(constraints = new GridBagConstraints()).weightx = 1.0D;
		this.placeComponent(component, x, 0, 1, 1, constraints);
	}

	public final void addVerticalSpacer(int y) {
		// Same as addHorizontalSpacer but in column 0 with weighty 1, so row y takes any spare
		// height.
		Component component = Box.createRigidArea(new Dimension(0, 0));
		GridBagConstraints constraints;
		(constraints = new GridBagConstraints()).weighty = 1.0D;
		this.placeComponent(component, 0, y, 1, 1, constraints);
	}

	public final void addHorizontalStrut(int strutWidth) {
		// Placed at cell (0,0); once sizes are recorded, placeComponent replaces the strut's width
		// with that cell's size.
		this.addComponent(Box.createRigidArea(new Dimension(strutWidth, 0)), 0, 0);
	}

	private void addSpacer(int column, int row, int spacerWidth, int spacerHeight) {
		// Called while sizes are being built, before the column's width is recorded, so
		// placeComponent keeps the spacer at exactly this size.
		this.addComponent(Box.createRigidArea(new Dimension(spacerWidth, spacerHeight)), column, row);
	}

	public final void resetGridSize() {
		// Changes only which cells placeComponent treats as bottom and right edges; recorded sizes
		// are kept.
		this.columnCount = 2;
		this.rowCount = 1;
	}

	public final int getColumnWidth(int column) {
		// Vector.get throws ArrayIndexOutOfBoundsException if the column has no recorded width.
		return ((Integer)this.columnWidths.get(column)).intValue();
	}

	public final int getColumnWidth(int from, int to) {
		int total;
		// Reversed bounds are swapped, with total used as the temporary.
		if(from > to) {
			total = from;
			from = to;
			to = total;
		}

		total = 0;

		for(int index = from; index <= to; ++index) {
			total += ((Integer)this.columnWidths.get(index)).intValue();
		}

		// Adds 2*gap per inner boundary, the two insets between neighbours: widths 100 and 150
		// with gap 4 give 250 + 8 = 258.
		return total + ((to - from) * this.gap << 1);
	}

	public final int getRowHeight(int row) {
		return ((Integer)this.rowHeights.get(row)).intValue();
	}

	public final int getRowHeight(int from, int to) {
		int total;
		if(from > to) {
			total = from;
			from = to;
			to = total;
		}

		total = 0;

		for(int index = from; index <= to; ++index) {
			total += ((Integer)this.rowHeights.get(index)).intValue();
		}

		// Same sum as getColumnWidth(from, to), taken over rowHeights.
		return total + ((to - from) * this.gap << 1);
	}

	public final void setRowSizes(int[] rowSizes) {
		int[] columns;
		// One flexible column (-1), so after distribute it takes all the width left by the insets.
		Arrays.fill(columns = new int[1], -1);
		this.setSizes(columns, rowSizes);
	}

	public final void setColumnSizes(int[] columnSizes, int rowCount) {
		int[] rows;
		// rowCount flexible rows, which share the height equally.
		Arrays.fill(rows = new int[rowCount], -1);
		this.setSizes(columnSizes, rows);
	}

	public final void setSizes(int[] columnSizes, int[] rowSizes) {
		// resolveSizes works on the raw arrays before distribute, so a dropped flexible entry also
		// removes that column or row from the grid.
		if(proportional) {
			columnSizes = this.resolveSizes(this.width, columnSizes);
			rowSizes = this.resolveSizes(this.height, rowSizes);
		}

		// Negative entries become shares of what is left; fixed entries are copied as they are.
		columnSizes = distribute(columnSizes, this.availableSpace(this.width, columnSizes.length, true));
		rowSizes = distribute(rowSizes, this.availableSpace(this.height, rowSizes.length, false));
		this.rowHeights.clear();
		// Counts include rows and columns whose size is 0 or less.
		this.rowCount = rowSizes.length;
		this.columnWidths.clear();
		this.columnCount = columnSizes.length;
		for(int j = 0; j < columnSizes.length; ++j) {
			int columnWidth;
			// A negative width, from fixed sizes exceeding the space, is clamped to 0.
			if((columnWidth = columnSizes[j]) < 0)
				columnWidth = 0;

			// Rebuilt for every column from the same rowSizes, so it ends holding one pass's
			// heights.
			this.rowHeights.clear();

			for(int k = 0; k < rowSizes.length; ++k) {
				int rowHeight;
				// Rows of height 0 or less get no spacer and no entry, so each such row shifts
				// later rowHeights entries down one index.
				if((rowHeight = rowSizes[k]) > 0) {
					this.addSpacer(j, k, columnWidth, rowHeight);
					this.rowHeights.add(Integer.valueOf(rowHeight));
				}
			}

			// Appended after the inner loop, so addSpacer above finds no width for column j and
			// keeps each spacer at its given size.
			this.columnWidths.add(Integer.valueOf(columnWidth));
		}
	}

	// Negative sizes share the space left by the fixed ones; fractional parts are carried over.
	private static int[] distribute(int[] sizes, int space) {
		// Example: sizes {100, -1, -1} with space 301 give a share of 100.5; the first flexible
		// entry gets (int)(100.5 + 0.5) = 101, the carry reaches 1.0 and drops to 0, and the
		// second gets 100, totalling 301.
		int fixedTotal = 0;

		int flexibleCount = 0;
		int[] distributed = new int[sizes.length];

		for(int i = 0; i < sizes.length; ++i) {
			if(sizes[i] < 0) {
				++flexibleCount;
			} else {
				fixedTotal += sizes[i];
				distributed[i] = sizes[i];
			}
		}

		double shareCarry = 0.0D;

		for(int i = 0; i < sizes.length; ++i) {
			if(sizes[i] < 0) {
				// Evaluated only for a negative entry, so flexibleCount is at least 1 here; a
				// space smaller than fixedTotal gives a negative share.
				double flexibleShare = (double)(space - fixedTotal) / (double)flexibleCount;
				if((shareCarry += (flexibleShare - (double)((int)flexibleShare))) >= 1.0D)
					--shareCarry;

				distributed[i] = (int)(flexibleShare + shareCarry);
			}
		}

		return distributed;
	}

	/**
	 * Each fraction multiplies the space left after insets, so fractions summing to 1 fill it.
	 */
	public final void setProportionalSizes(double[] columnSpaces, double[] rowSpaces) {
		this.rowHeights.clear();
		this.rowCount = rowSpaces.length;
		this.columnWidths.clear();
		this.columnCount = columnSpaces.length;

		int rowSpace = this.availableSpace(this.height, rowSpaces.length, false);
		int columnSpace = this.availableSpace(this.width, columnSpaces.length, true);

		double columnCarry = 0.0D;

		// Example: columnSpace 101 and fractions {0.5, 0.5} give 50.5 each; column 0 gets 50 and
		// carries 0.5, column 1 gets (int)(50.5 + 0.5) = 51, so the total stays 101.
		for(int j = 0; j < columnSpaces.length; ++j) {
			double columnWidth = (double)columnSpace * columnSpaces[j];
			double rowCarry = 0.0D;
			this.rowHeights.clear();

			for(int k = 0; k < rowSpaces.length; ++k) {
				double rowHeight = (double)rowSpace * rowSpaces[k];
				// Unlike setSizes, every cell gets a spacer and an entry here, zero-height rows
				// included.
				this.addSpacer(j, k, (int)(columnWidth + columnCarry), (int)(rowHeight + rowCarry));
				this.rowHeights.add(Integer.valueOf((int)(rowHeight + rowCarry)));
				// The carry is updated after use, so a row's fractional part is first added to the
				// next row.
				if((rowCarry += (rowHeight - (double)((int)rowHeight))) >= 1.0D) {
					--rowCarry;
				}
			}

			this.columnWidths.add(Integer.valueOf((int)(columnWidth + columnCarry)));
			if((columnCarry += (columnWidth - (double)((int)columnWidth))) >= 1.0D) {
				--columnCarry;
			}
		}

	}

	/**
	 * Splits the width into n equal fractions over one row taking the whole height.
	 */
	public final void setEqualColumns(int n) {
		double[] columns;
		Arrays.fill(columns = new double[n], 1.0D / (double)n);
		double[] rows;
		Arrays.fill(rows = new double[1], 1.0D);
		this.setProportionalSizes(columns, rows);
	}

	// Drops the flexible (negative) entries when the fixed sizes already fill the space.
	private int[] resolveSizes(int space, int[] array) {
		// pad counts 2*gap for each gap between positive sizes; zero entries are neither summed
		// nor padded.
		int sum = 0;
		int pad = 0;

		int[] sizes = array;
		int length = array.length;

		int index;
		int size;
		for(index = 0; index < length; ++index) {
			if((size = sizes[index]) > 0) {
				sum += size;
				pad += 2 * this.gap;
			}
		}

		if(pad > 0) {
			pad -= 2 * this.gap;
		}

		// Compared with the whole panel width or height, not availableSpace: with gap 4, {100, -1,
		// 200} and space 308 match (300 + 8), so the -1 entry is dropped.
		if(sum + pad == space) {
			for(index = 0; index < array.length; ++index) {
				if(array[index] < 0) {
					// The index steps back after each ArrayUtils.removeAt so the same position is
					// checked again.
					array = ArrayUtils.removeAt(array, index);
					--index;
				}
			}
		}

		return array;
	}

	// The members below are the above under the names the screens call them by. One int[]
	// without a row count gives the row sizes of a single column.

	public final void add(Component component, int x, int y) {
		this.addComponent(component, x, y);
	}

	public final void add(Component component, int x, int y, int gridWidth, int gridHeight) {
		this.addComponent(component, x, y, gridWidth, gridHeight);
	}

	public final void addCell(Component component, int x, int y) {
		this.addComponent(component, x, y);
	}

	public final void addCell(Component component, int x, int y, int gridWidth, int gridHeight) {
		this.addComponent(component, x, y, gridWidth, gridHeight);
	}

	public final void addSpanningCell(Component component, int x, int y, int gridWidth, int gridHeight) {
		this.addComponent(component, x, y, gridWidth, gridHeight);
	}

	public final void addAt(Component component, int x, int y) {
		this.addComponent(component, x, y);
	}

	public final void addAt(Component component, int x, int y, int gridWidth, int gridHeight) {
		this.addComponent(component, x, y, gridWidth, gridHeight);
	}

	public final void place(Component component, int x, int y) {
		this.addComponent(component, x, y);
	}

	public final void place(Component component, int x, int y, int gridWidth, int gridHeight) {
		this.addComponent(component, x, y, gridWidth, gridHeight);
	}

	public final void addSpan(Component component, int x, int y, int gridWidth, int gridHeight) {
		this.addComponent(component, x, y, gridWidth, gridHeight);
	}

	public final int columnWidth(int column) {
		return this.getColumnWidth(column);
	}

	public final int columnWidth(int from, int to) {
		return this.getColumnWidth(from, to);
	}

	public final int width(int column) {
		return this.getColumnWidth(column);
	}

	public final int width(int from, int to) {
		return this.getColumnWidth(from, to);
	}

	/**
	 * These overload Component.getWidth() and getHeight() with arguments; the no-argument versions
	 * still return the panel's current size.
	 */
	public final int getWidth(int column) {
		return this.getColumnWidth(column);
	}

	public final int getWidth(int from, int to) {
		return this.getColumnWidth(from, to);
	}

	public final int spanWidth(int from, int to) {
		return this.getColumnWidth(from, to);
	}

	public final int rowHeight(int row) {
		return this.getRowHeight(row);
	}

	public final int height(int row) {
		return this.getRowHeight(row);
	}

	public final int getHeight(int row) {
		return this.getRowHeight(row);
	}

	public final int getHeight(int from, int to) {
		return this.getRowHeight(from, to);
	}

	public final int spanHeight(int from, int to) {
		return this.getRowHeight(from, to);
	}

	public final void setColumnsAndRows(int[] columnSizes, int[] rowSizes) {
		this.setSizes(columnSizes, rowSizes);
	}

	public final void setGrid(int[] columnSizes, int[] rowSizes) {
		this.setSizes(columnSizes, rowSizes);
	}

	public final void setLayoutSizes(int[] columnSizes, int[] rowSizes) {
		this.setSizes(columnSizes, rowSizes);
	}

	public final void setLayoutSizes(int[] rowSizes) {
		this.setRowSizes(rowSizes);
	}

	public final void setSizes(int[] columnSizes, int rowCount) {
		this.setColumnSizes(columnSizes, rowCount);
	}

	public final void setSizes(int[] rowSizes) {
		this.setRowSizes(rowSizes);
	}

	public final void setColumnWidths(int[] columnSizes, int rowCount) {
		this.setColumnSizes(columnSizes, rowCount);
	}

	public final void setColumnWidths(int[] rowSizes) {
		this.setRowSizes(rowSizes);
	}

	public final void setColumns(int[] columnSizes, int rowCount) {
		this.setColumnSizes(columnSizes, rowCount);
	}

	public final void setColumns(int[] rowSizes) {
		this.setRowSizes(rowSizes);
	}

	public final void setRowHeights(int[] rowSizes) {
		this.setRowSizes(rowSizes);
	}

	private int availableSpace(int maxSpace, int itemNum, boolean horizontal) {
		// Example: width 400, three columns, gap 4, no margins leaves 400 - 16 - 4 - 4 = 376 for
		// the cells, and adding each cell's 8 pixels of insets restores 400.
		int availableSpace = maxSpace - ((itemNum - 1 << 1) * this.gap);

		// With flushEdges the outer edges have no inset, so only the inner gaps are removed.
		if(!this.flushEdges) {
			if(horizontal) {
				// A margin of 0 or more replaces the gap on that edge, matching placeComponent.
				if(this.leftMargin >= 0) {
					availableSpace -= this.leftMargin;
				} else {
					availableSpace -= this.gap;
				}

				if(this.rightMargin >= 0) {
					availableSpace -= this.rightMargin;
				} else {
					availableSpace -= this.gap;
				}
			} else {
				if(this.topMargin >= 0) {
					availableSpace -= this.topMargin;
				} else {
					availableSpace -= this.gap;
				}

				if(this.bottomMargin >= 0) {
					availableSpace -= this.bottomMargin;
				} else {
					availableSpace -= this.gap;
				}
			}
		}

		return availableSpace;
	}
}
