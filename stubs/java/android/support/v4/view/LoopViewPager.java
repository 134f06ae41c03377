// Stand-in for the third-party LoopViewPager (in no served package), written from its callers: a ViewPager over a long
// run of virtual pages (virtual % count = real). Each real page has one view only, lent to whichever of its virtual pages is in view.
package android.support.v4.view;

import java.util.ArrayList;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages scroll and wrap through a long run of virtual ViewPager positions, starting near the
 * middle so both directions can be paged, and indexes in getters, setters and listener callbacks
 * are converted between virtual and real. LoopAdapter keeps each real page's single view on just
 * one of its live virtual pages. It moves that view to whichever page scrolls into view, or to a
 * remaining sibling on destroy, and destroys it in the wrapped adapter only when no sibling is
 * left.
 */
public class LoopViewPager extends ViewPager {

	/** 仮想ページ数の上限（スクロール量が int に収まる範囲） */
	private static final int VIRTUAL_PAGES = 100000;

	private LoopAdapter mLoopAdapter;

	public LoopViewPager(Context context) {
		super(context);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		mLoopAdapter = new LoopAdapter(adapter);
		super.setAdapter(mLoopAdapter);
		// 左右どちらへも回れるよう、仮想ページの中ほどの実ページ0から始める
		int count = adapter.getCount();
		super.setCurrentItem(count < 2 ? 0 : count * (VIRTUAL_PAGES / count / 2), false);
	}

	@Override
	public int getCurrentItem() {
		return toReal(super.getCurrentItem());
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(toVirtual(item));
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(toVirtual(item), smoothScroll);
	}

	@Override
	public void setOnPageChangeListener(final OnPageChangeListener listener) {
		super.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				listener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
			}
			@Override
			public void onPageSelected(int position) {
				listener.onPageSelected(toReal(position));
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				listener.onPageScrollStateChanged(state);
			}
		});
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		// 見えている仮想ページに実ページのビューを渡す
		if (mLoopAdapter != null) {
			mLoopAdapter.lend(position);
			if (offset > 0) {
				mLoopAdapter.lend(position + 1);
			}
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	private int realCount() {
		return mLoopAdapter != null ? mLoopAdapter.mInner.getCount() : 0;
	}

	private int toReal(int position) {
		int count = realCount();
		return count > 0 ? position % count : position;
	}

	/** 実ページ（仮想ページでもよい）に当たる、今の位置から最も近い仮想ページ */
	private int toVirtual(int item) {
		int count = realCount();
		if (count < 2) {
			return item;
		}
		int current = super.getCurrentItem();
		int delta = ((item - current) % count + count) % count;
		return current + (delta > count / 2 ? delta - count : delta);
	}

	/** 仮想ページ。実ページのオブジェクトを持つのは、実ページごとに一つだけ */
	private static class Page {
		final int mPosition;
		final int mReal;
		Object mObject;

		Page(int position, int real) {
			mPosition = position;
			mReal = real;
		}
	}

	private class LoopAdapter extends PagerAdapter {

		final PagerAdapter mInner;
		final ArrayList<Page> mPages = new ArrayList<Page>();

		LoopAdapter(PagerAdapter inner) {
			mInner = inner;
			inner.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}
			});
		}

		Page owner(int real) {
			for (Page page : mPages) {
				if (page.mReal == real && page.mObject != null) {
					return page;
				}
			}
			return null;
		}

		void move(Page from, Page to) {
			to.mObject = from.mObject;
			from.mObject = null;
			requestLayout();
		}

		void lend(int position) {
			for (Page page : mPages) {
				if (page.mPosition == position && page.mObject == null) {
					move(owner(page.mReal), page);
					return;
				}
			}
		}

		@Override
		public int getCount() {
			int count = mInner.getCount();
			return count < 2 ? count : count * (VIRTUAL_PAGES / count);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Page page = new Page(position, position % mInner.getCount());
			if (owner(page.mReal) == null) {
				page.mObject = mInner.instantiateItem(container, page.mReal);
			}
			mPages.add(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			Page page = (Page) object;
			mPages.remove(page);
			if (page.mObject != null) {
				// 同じ実ページの仮想ページが残っていれば、ビューはそちらへ渡す
				for (Page other : mPages) {
					if (other.mReal == page.mReal) {
						move(page, other);
						return;
					}
				}
				mInner.destroyItem(container, page.mReal, page.mObject);
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			Object inner = ((Page) object).mObject;
			return inner != null && mInner.isViewFromObject(view, inner);
		}

		@Override
		public int getItemPosition(Object object) {
			Page page = (Page) object;
			int position = mInner.getItemPosition(owner(page.mReal).mObject);
			return position < 0 ? position : page.mPosition + position - page.mReal;
		}
	}
}
