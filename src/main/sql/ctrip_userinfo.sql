-- User database, shipped as res/raw/ctrip_userinfo and copied to ctrip_userinfo.db by
-- DbInitializer. Statements: res/values/sql.xml.

CREATE TABLE user_setting (
  option TEXT PRIMARY KEY,
  option_value TEXT
);
-- DbInitializer recopies the files when this differs from AppConfig.dbVersionCode.
INSERT INTO user_setting (option, option_value) VALUES ('IWAN_DB_VERSION', '1');

-- Selection records (UserSelectRecord); userid 'Ctrip&NonMember%Record' holds a guest's.
CREATE TABLE user_info (
  userid TEXT,
  cacheBeanName TEXT,
  item_key TEXT,
  item_value TEXT,
  UNIQUE (userid, cacheBeanName, item_key)
);

-- The logged-in user (UserInfoResponse), one row per property.
CREATE TABLE new_user_info (
  item_key TEXT PRIMARY KEY,
  item_value TEXT
);

-- date: yyyyMMddHHmmss. business_type: 30 course cities, 31 package cities.
CREATE TABLE city_search_history (
  cityId INTEGER,
  cityName TEXT,
  pinyin TEXT,
  parentId INTEGER,
  provinceId INTEGER,
  num INTEGER,
  courseNum INTEGER,
  isCity INTEGER,
  isHotCity INTEGER,
  lng TEXT,
  lat TEXT,
  inChina INTEGER,
  business_type INTEGER,
  date TEXT
);

CREATE TABLE search_query_history (
  dataId INTEGER,
  dataName TEXT,
  dataExtendId INTEGER,
  dataExtendName TEXT,
  business_type INTEGER,
  date TEXT
);
