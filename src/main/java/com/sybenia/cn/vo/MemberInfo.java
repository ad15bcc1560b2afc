/*
 * Decodes one member's record from JSON through parser into thirty public fields, twenty-six
 * strings and four ints. The class relies on the implicit no-argument constructor, so Gson creates
 * it normally and then sets each field whose JSON key matches its name exactly, case included.
 * Every getter and setter reads or writes one field directly; nothing converts, validates or
 * cross-checks values.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

//会员信息
public class MemberInfo {
    /**
     * Names such as areaAachievement and directeUser are JSON keys as far as Gson is concerned;
     * renaming a field without a matching key change leaves it null after parsing.
     */
    public String id, agent, agentName, areaAgent, areaAachievement, areaAteamScale,
            areaBachievement, areaBteamScale, membership;
    /**
     * The integral amounts are kept as strings, so arithmetic needs a parse by the caller; a JSON
     * number like 120 arrives as the text "120".
     */
    public String cashIntegral, shopingIntegral, freezeIntegral, phone,
            realName, referrerNum, pointNumber, userNumber, directeUser;
    /**
     * String fields keep values verbatim, so an idCard with leading zeros or a trailing letter is
     * not altered.
     */
    public String idCard, idCardstatus, positive, reverse;
    /**
     * These four ints default to 0 when their keys are missing, so 0 cannot be told apart from
     * absent; a quoted number is accepted, other text makes parser throw.
     */
    public int dd, yy, mm, sex;

    /**
     * The four deposit fields are independent strings; nothing requires them to be set together.
     */
    public String depositName, depositArea, depositBank, depositAccounts;//当前会员的开户行

    /**
     * Creates a fresh Gson on each call; a syntax error or a type clash in any one field aborts
     * the whole decode with JsonSyntaxException instead of returning a partial object.
     */
    public static MemberInfo parser(String data) {
        return new Gson().fromJson(data, MemberInfo.class);
    }

    public String getAgent() {
        return agent;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAreaAachievement() {
        return areaAachievement;
    }

    public String getAreaAgent() {
        return areaAgent;
    }

    public String getAreaAteamScale() {
        return areaAteamScale;
    }

    public String getAreaBachievement() {
        return areaBachievement;
    }

    public String getAreaBteamScale() {
        return areaBteamScale;
    }

    public String getCashIntegral() {
        return cashIntegral;
    }

    public int getDd() {
        return dd;
    }

    public String getDepositAccounts() {
        return depositAccounts;
    }

    public String getDepositArea() {
        return depositArea;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public String getDepositName() {
        return depositName;
    }

    public String getDirecteUser() {
        return directeUser;
    }

    public String getFreezeIntegral() {
        return freezeIntegral;
    }

    public String getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardstatus() {
        return idCardstatus;
    }

    public String getMembership() {
        return membership;
    }

    public int getMm() {
        return mm;
    }

    public String getPhone() {
        return phone;
    }

    public String getPointNumber() {
        return pointNumber;
    }

    public String getPositive() {
        return positive;
    }

    public String getRealName() {
        return realName;
    }

    public String getReferrerNum() {
        return referrerNum;
    }

    public String getReverse() {
        return reverse;
    }

    public int getSex() {
        return sex;
    }

    public String getShopingIntegral() {
        return shopingIntegral;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public int getYy() {
        return yy;
    }

    /**
     * Setters store any int unchecked, negative values included.
     */
    public void setYy(int yy) {
        this.yy = yy;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAreaAachievement(String areaAachievement) {
        this.areaAachievement = areaAachievement;
    }

    public void setAreaAgent(String areaAgent) {
        this.areaAgent = areaAgent;
    }

    public void setAreaAteamScale(String areaAteamScale) {
        this.areaAteamScale = areaAteamScale;
    }

    public void setAreaBachievement(String areaBachievement) {
        this.areaBachievement = areaBachievement;
    }

    public void setAreaBteamScale(String areaBteamScale) {
        this.areaBteamScale = areaBteamScale;
    }

    public void setCashIntegral(String cashIntegral) {
        this.cashIntegral = cashIntegral;
    }

    public void setDd(int dd) {
        this.dd = dd;
    }

    public void setDepositAccounts(String depositAccounts) {
        this.depositAccounts = depositAccounts;
    }

    public void setDepositArea(String depositArea) {
        this.depositArea = depositArea;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public void setDirecteUser(String directeUser) {
        this.directeUser = directeUser;
    }

    public void setFreezeIntegral(String freezeIntegral) {
        this.freezeIntegral = freezeIntegral;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardstatus(String idCardstatus) {
        this.idCardstatus = idCardstatus;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public void setMm(int mm) {
        this.mm = mm;
    }

    /**
     * Phone is kept as a string, so leading zeros or a plus sign survive where a numeric field
     * would drop them.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPointNumber(String pointNumber) {
        this.pointNumber = pointNumber;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReferrerNum(String referrerNum) {
        this.referrerNum = referrerNum;
    }

    public void setReverse(String reverse) {
        this.reverse = reverse;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShopingIntegral(String shopingIntegral) {
        this.shopingIntegral = shopingIntegral;
    }

    /**
     * Like the other setters, this replaces the field outright; passing null clears it.
     */
    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
