package com.sybenia.cn.vo;

//条件筛选参数
public class FilterRes {
    //{“ID”: “1”  ,  “Name”: “星河湾”  } ,{“ID”: “2”  ,  “Name”: “未来城”  } , 后续返回格式同样
//    {“ID”: “1”  ,  “Name”: “80m以下”  },   {“ID”: “2”  ,  “Name”: “81-90m”  } ,   {“ID”: “3”  ,  “Name”: “91-100m”  },   {“ID”: “4”  ,  “Name”: “101-110m”  },   {“ID”: “5”  ,  “Name”: “111-120m”  },   {“ID”: “6”  ,  “Name”: “121-140m”  },   {“ID”: “7”  ,  “Name”: “141-160m”  },   {“ID”: “8”  ,  “Name”: “161-180m”  },   {“ID”: “9”  ,  “Name”: “180-200m”  },   {“ID”: “10”  ,  “Name”: “200m以上”  }
    public String ID;
    /**
     * ID and Name keep the capitals of the sample keys. ID is a string, so sorting compares text
     * and "10" comes before "2" unless it is parsed to a number first.
     */
    public String Name;

    public FilterRes(String ID, String name) {
        this.ID = ID;
        Name = name;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }
}
