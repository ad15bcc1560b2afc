/*
 * Decodes a member response holding userNum, result, agent and agentName, all as strings.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

public class MemberRes {
    /**
     * result is a String here, unlike the int result in MyResult and CenterRes, so callers compare
     * text such as "1", not the number 1.
     */
    public String userNum, result, agent, agentName;

    /**
     * Parsed objects bypass this constructor, as the class has no no-argument one.
     */
    public MemberRes(String userNum, String result, String agent, String agentName) {
        this.userNum = userNum;
        this.result = result;
        this.agent = agent;
        this.agentName = agentName;
    }

    public static MemberRes parser(String data) {
        return new Gson().fromJson(data, MemberRes.class);
    }

    public String getAgent() {
        return agent;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getResult() {
        return result;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
