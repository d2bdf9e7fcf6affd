package ZenvaRo.Search;

import ZenvaRo.Generated.AttributeDefines.DoubleSummaryStatisticsData;

/**
 * Running count, sum, min, max and average of matching scores, kept in the fields of its JSON
 * form.
 */
public class DoubleSummaryStatistics extends DoubleSummaryStatisticsData
{
    public DoubleSummaryStatistics()
    {
    }

    /**
     * A null source gives empty statistics.
     */
    public DoubleSummaryStatistics( DoubleSummaryStatistics other )
    {
        Merge( other );
    }

    public void Accept( double value )
    {
        m_count++;
        m_sum += value;
        // The first value is the least and the greatest so far.
        m_min = m_count == 1 ? value : Math.min( m_min, value );
        m_max = m_count == 1 ? value : Math.max( m_max, value );
        m_average = m_sum / m_count;
    }

    /**
     * Adds the other statistics to these; null adds nothing.
     */
    public void Merge( DoubleSummaryStatistics other )
    {
        if ( other == null || other.m_count == 0 )
        {
            return;
        }
        m_min = m_count == 0 ? other.m_min : Math.min( m_min, other.m_min );
        m_max = m_count == 0 ? other.m_max : Math.max( m_max, other.m_max );
        m_count += other.m_count;
        m_sum += other.m_sum;
        m_average = m_sum / m_count;
    }

    public double GetAverage()
    {
        return m_average;
    }

    public int GetCount()
    {
        return m_count;
    }
}
