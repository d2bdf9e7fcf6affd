/*
 * Holds one candidate element found by a search: its accessibility context, a score summary whose
 * average is the selector score, a tag score, screen bounds, and ids that link it to its parent. A
 * score outside FUZZY_MIN..FUZZY_MAX given to the single-score constructor is ignored, which
 * leaves the summary null. updateBeforeSave fills in the screen bounds on demand through the
 * shared access bridge and the scaling service.
 */
package ZenvaRo.Search;

import ZenvaRo.AccessibleUtils.AccessibleComponentUtils;
import ZenvaRo.Search.Unified.Constants.ResultIdGenerator;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.Utils.Scaling.ScalingService;

import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;

public class SearchResult
{
    public static final double FUZZY_MAX = 1.0;
    public static final double FUZZY_MIN = 0.0;

    public AccessibleContext element = null;
    public DoubleSummaryStatistics matchingScore;
    public double tagScore = 0.0;
    public Rectangle position = new Rectangle();
    /**
     * Only the score constructors draw a new id from ResultIdGenerator; the three-argument
     * constructor takes its id from the caller, and the copy constructor reuses the source's id.
     */
    public long id = 0l;
    public long parentId = 0l;

    public double getSelectorScore()
    {
        return this.matchingScore.GetAverage();
    }

    /**
     * We should acquire element position and translate it
     */
    public void updateBeforeSave( boolean acquirePosition, ScalingService scalingService )
    {
        if( acquirePosition && element != null )
        {
            // Bounds are read only when requested and an element exists; otherwise position keeps
            // its previous value.
            position = getAccessibleComponentUtils().getAccessibleBoundsOnScreenFromContext( element );
            scalingService.translateRectangleOutsideAppSpace( position );
        }
    }

    public SearchResult()
    {
        this( FUZZY_MAX );
    }

    public SearchResult( double matchingScore )
    {
        id = ResultIdGenerator.getNext();
        setMatchingScore( matchingScore );
    }

    /**
     * tagScore is not set here, so it stays 0.0 until setScoreSummary is called.
     */
    public SearchResult( AccessibleContext acElement, DoubleSummaryStatistics matchingScore, long id )
    {
        this.element = acElement;
        this.matchingScore = matchingScore;
        this.id = id;
    }

    public SearchResult( SearchResult other )
    {
        if( other != null )
        {
            this.element = other.element;
            this.matchingScore = new DoubleSummaryStatistics( other.matchingScore );
            this.tagScore = other.tagScore;
            // Element and position are shared with the source instead of duplicated, while a new
            // summary object is built from the source's summary. A null source leaves every
            // default, including a null summary.
            this.position = other.position;
            this.id = other.id;
            this.parentId = other.parentId;
        }
    }

    public void setScoreSummary( DoubleSummaryStatistics scoreSummary )
    {
        this.matchingScore = scoreSummary;
        // tagScore follows the average only at this point, so a later mergeScoreSummary changes
        // the selector score but leaves tagScore unchanged.
        this.tagScore = this.matchingScore.GetAverage();
    }

    public DoubleSummaryStatistics getScoreSummary()
    {
        return this.matchingScore;
    }

    public void mergeScoreSummary( DoubleSummaryStatistics scoreSummary )
    {
        this.matchingScore.Merge( scoreSummary );
    }

    private UiPathBridgeImpl getAccessBridge()
    {
        return UiPathBridgeImpl.theAccessBridge;
    }

    private AccessibleComponentUtils getAccessibleComponentUtils()
    {
        return getAccessBridge().getAccComponentUtils();
    }

    private void setMatchingScore( double newScore )
    {
        // A value such as 1.5, outside the range, is ignored, leaving matchingScore null and
        // tagScore 0.0.
        if( newScore >= FUZZY_MIN && newScore <= FUZZY_MAX )
        {
            DoubleSummaryStatistics summaryStatistics = new DoubleSummaryStatistics();
            summaryStatistics.Accept( newScore );
            setScoreSummary( summaryStatistics );
        }
    }
}
