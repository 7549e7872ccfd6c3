/*
 * Asks a subclass for another page when the list scrolls near its end. onScroll tracks the last
 * seen item total, a page number and a loading flag: growth in the total that reaches a new page
 * clears the flag, and once the last items come into view it calls onLoadMore and sets the flag
 * again until more items arrive.
 */
package app.ui.grid;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener
{
    private int visibleThreshold = 0;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;
    private int itemsPerPage = 0;
    
    

    public EndlessScrollListener(int itemsPerPage)
    {
        super();
        this.itemsPerPage = itemsPerPage;
        reset();
    }

    public void reset()
    {
        currentPage = 0;
        previousTotal = 0;
        loading = true;
    	
    }
    
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // A shrinking total means the data was replaced, so the page is recomputed; an empty list
        // re-arms loading so that the next growth is accepted.
        if (totalItemCount < previousTotal) 
        {
            currentPage = totalItemCount / itemsPerPage;
            previousTotal = totalItemCount;
            if (totalItemCount == 0)
            { 
            	loading = true; 
            	}
        }
        if (loading && (totalItemCount > previousTotal))
        {
			loading = false;
			previousTotal = totalItemCount;
			// With itemsPerPage 20, growth from 0 to 20 gives page 1, which differs from page 0,
			// so loading clears; growth from 20 to 35 still gives page 1, so loading stays set and
			// no further request is made.
			int page = totalItemCount / itemsPerPage;
			if (page == currentPage)
			{
				loading = true;
			} else
			{
				currentPage = page;
			}
					
        }
        
        // With a threshold of 0 this fires once the last item is visible: a total of 20 with 5
        // visible from item 15 gives 15 <= 15.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))
        {
        	onLoadMore(currentPage, totalItemCount);
			loading = true;
        }
        
        // Called on every scroll callback, whether or not a page was requested.
        onScrollUpdate();

	}



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) 
    {
		
	}

    public abstract void onLoadMore(int currentPage, int totalItemsCount);
    
    public abstract void onScrollUpdate();


}
