package com.seldalix.appbase_libray.bean.requestparm;

import java.io.Serializable;

/**
 * Tug service application. Most sample keys above, such as the deck and pellet entries, have no
 * field here, so this class cannot carry them.
 */
public class TowBoatApply extends BaseQuery implements Serializable {

    /**
     * id : 1
     * shipAgent : a1
     * shipNameEng : tugId
     * shipNameCh : tugChName
     * napCode : a1
     * mmsi : a1
     * imo : a1
     * departEscortNumber : 1
     * enterEscortNumber : 1
     * normalGoodsName : 1
     * dangerGoodsName : 1
     * tugboatId : a1
     * shipType : 4
     * shipLength : 12
     * shipWidth : 12
     * shipDraught : 12
     * loadWeight : 12
     * moveNumber : 1
     * prePort : a1
     * nextPort : a1
     * operationBerth : 1
     * berthingNumber : 1
     * unberthingNumber : 1
     * goodsName : a1
     * totalWeight : a1
     * netWeight : a1
     * isPilot : 1
     * custodyNumber : 1
     * jobNo : a1
     * voyageNumber : a1
     * contactPhone : a1
     * nationality : a1
     * applyDate : null
     * estimatedArrivalDate : null
     * estimatedLeavelDate : null
     * operationPort : 1
     * token : <TOKEN>
     * operationPerson : a1
     * createBy : null
     * createTime : null
     * updateBy : null
     * updateTime : null
     * memo : null
     * delFlag : 0
     * nextPortCode : null
     * portCode : null
     * napCode1 : null
     * shipYear : null
     * shipOwner : null
     * callFrequency : null
     * shipTypes : null
     * lengthBetweenPerpendiculars : null
     * dockingMethod : null
     * maximumDraft : null
     * lightDraught : null
     * estimatedDisp : null
     * registerTonnage : null
     * grossTonnage : null
     * deadweightTon : null
     * frontLength : null
     * aftLength : null
     * headroom : a1
     * otherParameters : null
     * crew : null
     * aWeatherDeck1 : null
     * aWeatherDeck2 : null
     * aWeatherDeck3 : null
     * aWeatherDeck4 : null
     * aWeatherDeck5 : null
     * bWeatherDeck1 : null
     * bWeatherDeck2 : null
     * bWeatherDeck3 : null
     * bWeatherDeck4 : null
     * bWeatherDeck5 : null
     * cWeatherDeck1 : null
     * cWeatherDeck2 : null
     * cWeatherDeck3 : null
     * cWeatherDeck4 : null
     * cWeatherDeck5 : null
     * cabinWeatherDeck1 : null
     * cabinWeatherDeck2 : null
     * cabinWeatherDeck3 : null
     * cabinWeatherDeck4 : null
     * cabinWeatherDeck5 : null
     * oWeatherDeck1 : null
     * oWeatherDeck2 : null
     * oWeatherDeck3 : null
     * oWeatherDeck4 : null
     * oWeatherDeck5 : null
     * isBlast : null
     * isBimetallic : null
     * psr : null
     * surveyor : null
     * cDataExpirationDate : null
     * pressureDetectionLevel : null
     * sandBlastStandard : null
     * anticorrosiveCoatingType : null
     * coatingLayers : null
     * endLoadingRatio : null
     * pelletDiameterRange : null
     * pelletSize : null
     * pelletLoadingRates : null
     * shipLine : a1
     * raise_flag : null
     * approcePort : null
     * approceState : null
     * startNumber : null
     * finishedThing : null
     * installState : null
     * test : null
     * file : null
     * radio : null
     * psrExpirationDate : null
     * connectEquipment : null
     * throwState : null
     * connectEquipmentState : null
     * throwMatchingState : null
     * faultyMatching : null
     * opticalCableIndex : null
     */


    public String id;
    public String shipAgent;
    public String shipNameEng;
    public String shipNameCh;
    public String mmsi;
    public String imo;
    /**
     * The escort, move, berthing and custody counts are Strings, not ints.
     */
    public String departEscortNumber;
    public String enterEscortNumber;
    public String normalGoodsName;
    public String dangerGoodsName;
    public String tugboatId;
    /**
     * shipType is a String even when it holds a number such as 4.
     */
    public String shipType;
    public String shipLength;
    public String shipWidth;
    public String shipDraught;
    public String loadWeight;
    public String moveNumber;
    public String prePort;
    public String nextPort;
    public String operationBerth;
    public String berthingNumber;
    public String unberthingNumber;
    public String goodsName;
    /**
     * Weights are Strings. Sample values like a1 show that the class enforces no numeric format.
     */
    public String totalWeight;
    public String netWeight;
    /**
     * isPilot is a String ("1" in the sample), not a boolean.
     */
    public String isPilot;
    public String custodyNumber;
    /**
     * othenNumber has no key in the sample.
     */
    public String othenNumber;
    public String jobNo;
    public String voyageNumber;
    public String contactPhone;
    public String nationality;
    /**
     * The apply and estimated dates are Strings and show null in the sample.
     */
    public String applyDate;
    public String estimatedArrivalDate;
    public String estimatedLeavelDate;
    /**
     * The token travels inside the request body as an ordinary String field.
     */
    public String token;
    public String operationPort;
    public String operationPerson;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String memo;
    /**
     * delFlag is a String here ("0"), while TowBoatRegister declares it as an int.
     */
    public String delFlag;
    public String shipOwner;
    public String shipLine;
    /**
     * raise_flag is snake case, unlike its neighbours, so the payload key must match it exactly.
     */
    public String raise_flag;
}
