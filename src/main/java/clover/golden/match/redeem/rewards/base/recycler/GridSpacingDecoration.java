/*
 * Spaces and colours the gaps between items of a RecyclerView laid out by a grid or staggered grid
 * manager. getItemOffsets reserves horizontal space between columns and vertical space under rows,
 * and onDrawOver then paints the divider colour into those same gaps. Both must agree on which
 * items count as edge items, so they share isEdgeItem and spanCountOf. Instances are made only
 * through Builder, which fixes the spacing, the colour and whether the last row also gets bottom
 * space.
 */
package clover.golden.match.redeem.rewards.base.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean includeEdge;
    /**
     * One colour drawable is reused for every strip; its bounds are reset before each draw.
     */
    private Drawable divider;

    private GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, int color, boolean includeEdge) {
        super();
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        divider = new ColorDrawable(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * Paints a strip of verticalSpacing height under each attached child. The edge test uses the
     * child's adapter position and the adapter's item count, as getItemOffsets does.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int spanCount = spanCountOf(parent);
            if (isEdgeItem(parent, parent.getChildAdapterPosition(child), spanCount,
                    parent.getAdapter().getItemCount())
                    && !includeEdge) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            // The strip starts just below the child's bottom margin and is verticalSpacing tall,
            // matching the bottom offset set in getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + verticalSpacing;

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.ViewHolder vh = parent.getChildViewHolder(child);

            // Skip only the last column item
            int spanCount = spanCountOf(parent);
            // With spanCount 3 this skips adapter positions 2, 5, 8 and so on, since no column gap
            // lies to their right.
            if ((vh.getAdapterPosition() + 1) % spanCount == 0) {
                continue;
            }

            final RecyclerView.LayoutParams params =  (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            // Adding verticalSpacing to the bottom makes the column strip also cover the corner
            // where it meets the row strip below.
            int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
            int left = child.getRight() + params.rightMargin;
            // The strip is horizontalSpacing wide, the full gap getItemOffsets leaves between two
            // neighbouring columns.
            int right = left + horizontalSpacing;

            // The last child gets a zero-width divider
            if (i == childCount - 1) {
                right -= horizontalSpacing;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int spanCount = spanCountOf(parent);
        int itemCount = parent.getAdapter().getItemCount();

        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = lp.getViewLayoutPosition();
        // A negative layout position leaves outRect as it was passed in.
        if (position < 0) {
            return;
        }

        // The column is the position modulo the span count, so this assumes each item takes
        // exactly one span.
        int column = position % spanCount;
        int top = 0;
        // Splitting the gap this way gives every item the same total horizontal inset: with
        // spacing 30 and spanCount 3, columns 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0,
        // and each shared gap adds up to 30.
        int left = (horizontalSpacing * column) / spanCount;
        int right = horizontalSpacing - (horizontalSpacing * (column + 1)) / spanCount;

        int bottom;
        // Last-row items get bottom space only when includeEdge is set; every other item gets
        // verticalSpacing.
        if (isEdgeItem(parent, position, spanCount, itemCount)) {
            bottom = includeEdge ? verticalSpacing : 0;
        } else {
            bottom = verticalSpacing;
        }

        outRect.set(left, top, right, bottom);
    }

    private int spanCountOf(RecyclerView parent) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Stays -1 when the manager is neither a GridLayoutManager nor a
        // StaggeredGridLayoutManager.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Decides the edge case by manager type, and any other manager gives false. Vertical grids
     * test for the last row, while a horizontal staggered grid marks each item whose position plus
     * one is a multiple of spanCount, such as positions 1, 3 and 5 with spanCount 2.
     */
    private boolean isEdgeItem(RecyclerView parent, int position, int spanCount, int childCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean ret = false;
        if (layoutManager instanceof GridLayoutManager) {
            ret = isInLastRow(position, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                ret = isInLastRow(position, spanCount, childCount);
            } else { // StaggeredGridLayoutManager.HORIZONTAL
                position = position + 1;
                if (position % spanCount == 0 ) {
                    ret = true;
                }
            }
        }

        return ret;
    }

    private boolean isInLastRow(int pos, int spanCount, int childCount) {
        // A partial last row holds the remainder: 10 items over 3 spans leave 1, so only position
        // 9 qualifies; 9 items leave 0, so the full row of positions 6 to 8 does.
        int remainder = childCount % spanCount;
        if (remainder == 0) {
            if (pos >= childCount - spanCount) {
                return true;
            }
        } else {
            if (pos >= childCount - remainder) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defaults to white, zero spacing and includeEdge true.
     */
    public static class Builder {

        private Context context;
        private Resources resources;

        private int color;
        private int verticalSpacing;
        private int horizontalSpacing;
        private boolean includeEdge;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            this.includeEdge = true;
            this.verticalSpacing = 0;
            this.horizontalSpacing = 0;
            this.color = Color.WHITE;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setHorizontalSpacing(float horizontalSpacing) {
            // COMPLEX_UNIT_PX keeps the value as given, so the only change is the cast dropping
            // the fraction: 12.7 becomes 12 pixels.
            this.horizontalSpacing = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, horizontalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setVerticalSpacing(float verticalSpacing) {
            this.verticalSpacing = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, verticalSpacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingDecoration build() {
            return new GridSpacingDecoration(this.horizontalSpacing, this.verticalSpacing,
                    this.color, this.includeEdge);
        }
    }
}
