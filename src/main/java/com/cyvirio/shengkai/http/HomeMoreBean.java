package com.cyvirio.shengkai.http;

//推荐
public class HomeMoreBean {
    public String thumb;
    public String id;
    public int type;// 1课程 2听书 3讲座
    public String description;
    public String name;
    public String price;
//交叉推荐 type:1  id 是 为特训营的id
    public String t_name;
    public String t_desc;
    public int sort;//2 听书 3课程 4讲座
}
