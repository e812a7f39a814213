/*
 * Plain data holder describing a card type: its ids, name, remarks and whether it has a vice card.
 */
package ctrip.business.mbs.model;

import ctrip.business.FunBusinessBean;

public class MbsCardTypeModel extends FunBusinessBean
{
    public int courseCardTypeId;
    public String name;
    public String remarks;
    public boolean hasViceCard;
    public int cardTypeId;

}
